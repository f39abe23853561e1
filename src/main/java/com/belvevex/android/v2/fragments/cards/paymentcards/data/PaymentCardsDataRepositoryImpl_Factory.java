/*
 * Builds PaymentCardsDataRepositoryImpl objects for Dagger. It holds one Provider for each
 * constructor argument. On each get call it takes a Context, a UserStorage and a
 * CoroutineDispatcher from those providers and passes them to the constructor in that order.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data;

import android.content.Context;

import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PaymentCardsDataRepositoryImpl_Factory implements Factory<PaymentCardsDataRepositoryImpl> {
  private final Provider<Context> myContextProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public PaymentCardsDataRepositoryImpl_Factory(Provider<Context> myContextProvider,
      Provider<UserStorage> userStorageProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.myContextProvider = myContextProvider;
    this.userStorageProvider = userStorageProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PaymentCardsDataRepositoryImpl get() {
    // Each call asks all three providers again and builds a new repository. Whether the arguments
    // are shared instances depends on how those providers scope them, not on this class.
    return newInstance(myContextProvider.get(), userStorageProvider.get(), ioDispatcherProvider.get());
  }

  public static PaymentCardsDataRepositoryImpl_Factory create(Provider<Context> myContextProvider,
      Provider<UserStorage> userStorageProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PaymentCardsDataRepositoryImpl_Factory(myContextProvider, userStorageProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the repository directly, without
   * providers.
   */
  public static PaymentCardsDataRepositoryImpl newInstance(Context myContext, UserStorage userStorage,
      CoroutineDispatcher ioDispatcher) {
    return new PaymentCardsDataRepositoryImpl(myContext, userStorage, ioDispatcher);
  }
}
