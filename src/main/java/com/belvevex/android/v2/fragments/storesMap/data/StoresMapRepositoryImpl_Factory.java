/*
 * Dagger factory for StoresMapRepositoryImpl, which needs no dependencies, so a single shared
 * factory is enough.
 */
package com.belvevex.android.v2.fragments.storesMap.data;

import dagger.internal.Factory;

public final class StoresMapRepositoryImpl_Factory implements Factory<StoresMapRepositoryImpl> {
  @Override
  public StoresMapRepositoryImpl get() {
    // Each call constructs a new StoresMapRepositoryImpl; only the factory itself is shared.
    return newInstance();
  }

  public static StoresMapRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoresMapRepositoryImpl newInstance() {
    return new StoresMapRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final StoresMapRepositoryImpl_Factory INSTANCE = new StoresMapRepositoryImpl_Factory();
  }
}
