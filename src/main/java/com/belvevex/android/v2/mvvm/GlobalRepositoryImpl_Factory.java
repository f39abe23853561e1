/*
 * Dagger factory producing GlobalRepositoryImpl from a Context; create wraps a Context provider
 * for the graph, while newInstance builds directly from a Context already in hand.
 */
package com.belvevex.android.v2.mvvm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalRepositoryImpl_Factory implements Factory<GlobalRepositoryImpl> {
  private final Provider<Context> myContextProvider;

  public GlobalRepositoryImpl_Factory(Provider<Context> myContextProvider) {
    this.myContextProvider = myContextProvider;
  }

  @Override
  public GlobalRepositoryImpl get() {
    // Nothing is cached: each get fetches a Context from the provider and constructs a new
    // repository.
    return newInstance(myContextProvider.get());
  }

  public static GlobalRepositoryImpl_Factory create(Provider<Context> myContextProvider) {
    return new GlobalRepositoryImpl_Factory(myContextProvider);
  }

  public static GlobalRepositoryImpl newInstance(Context myContext) {
    return new GlobalRepositoryImpl(myContext);
  }
}
