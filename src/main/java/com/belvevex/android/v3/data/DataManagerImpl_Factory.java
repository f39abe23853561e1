/*
 * Builds DataManagerImpl objects for Dagger from one Context provider; get resolves the Context on
 * each call and passes it to newInstance, so every call yields a new instance.
 */
package com.belvevex.android.v3.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManagerImpl_Factory implements Factory<DataManagerImpl> {
  private final Provider<Context> contextProvider;

  public DataManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DataManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new DataManagerImpl_Factory(contextProvider);
  }

  public static DataManagerImpl newInstance(Context context) {
    return new DataManagerImpl(context);
  }
}
