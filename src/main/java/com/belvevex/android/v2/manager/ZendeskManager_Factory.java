/*
 * Dagger Factory for ZendeskManager, which takes no dependencies. create hands out one shared
 * factory, built lazily by the holder class on first use, while each get() makes a new
 * ZendeskManager.
 */
package com.belvevex.android.v2.manager;

import dagger.internal.Factory;

public final class ZendeskManager_Factory implements Factory<ZendeskManager> {
  @Override
  public ZendeskManager get() {
    return newInstance();
  }

  public static ZendeskManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZendeskManager newInstance() {
    return new ZendeskManager();
  }

  private static final class InstanceHolder {
    private static final ZendeskManager_Factory INSTANCE = new ZendeskManager_Factory();
  }
}
