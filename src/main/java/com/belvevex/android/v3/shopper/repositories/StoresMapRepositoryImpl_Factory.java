/*
 * Creates StoresMapRepositoryImpl, which needs no dependencies, so create hands back one shared
 * factory while get still builds a new repository per call.
 */
package com.belvevex.android.v3.shopper.repositories;

import dagger.internal.Factory;

public final class StoresMapRepositoryImpl_Factory implements Factory<StoresMapRepositoryImpl> {
  @Override
  public StoresMapRepositoryImpl get() {
    return newInstance();
  }

  public static StoresMapRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoresMapRepositoryImpl newInstance() {
    return new StoresMapRepositoryImpl();
  }

  /**
   * Holder class delays building the shared factory until create first touches it.
   */
  private static final class InstanceHolder {
    private static final StoresMapRepositoryImpl_Factory INSTANCE = new StoresMapRepositoryImpl_Factory();
  }
}
