/*
 * Builds ThankRepositoryImpl instances for Dagger from a Context provider and an
 * EbtBalanceRepository provider. Both are resolved only when get runs, context first, and then
 * passed to newInstance, which calls the constructor directly.
 */
package com.belvevex.android.v2.fragments.thanksscreen.data;

import android.content.Context;

import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThankRepositoryImpl_Factory implements Factory<ThankRepositoryImpl> {
  private final Provider<Context> myContextProvider;

  private final Provider<EbtBalanceRepository> balanceRepositoryProvider;

  public ThankRepositoryImpl_Factory(Provider<Context> myContextProvider,
      Provider<EbtBalanceRepository> balanceRepositoryProvider) {
    this.myContextProvider = myContextProvider;
    this.balanceRepositoryProvider = balanceRepositoryProvider;
  }

  @Override
  public ThankRepositoryImpl get() {
    // Each call yields a newly constructed ThankRepositoryImpl, and which Context it receives
    // depends on the binding behind myContextProvider.
    return newInstance(myContextProvider.get(), balanceRepositoryProvider.get());
  }

  public static ThankRepositoryImpl_Factory create(Provider<Context> myContextProvider,
      Provider<EbtBalanceRepository> balanceRepositoryProvider) {
    return new ThankRepositoryImpl_Factory(myContextProvider, balanceRepositoryProvider);
  }

  /**
   * Arguments are forwarded positionally, so their order must match the ThankRepositoryImpl
   * constructor.
   */
  public static ThankRepositoryImpl newInstance(Context myContext,
      EbtBalanceRepository balanceRepository) {
    return new ThankRepositoryImpl(myContext, balanceRepository);
  }
}
