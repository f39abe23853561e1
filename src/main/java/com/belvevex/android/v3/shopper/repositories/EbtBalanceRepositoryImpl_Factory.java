/*
 * Creates EbtBalanceRepositoryImpl objects for Dagger from six providers: ForageClient,
 * UserStorage, Logger, Context, PaymentCardsDataRepository and a CoroutineDispatcher. The
 * constructor or create captures the providers once. Each get call then resolves all six and
 * forwards them to newInstance, which calls the repository constructor in that exact order.
 */
package com.belvevex.android.v3.shopper.repositories;

import android.content.Context;

import com.belvevex.android.utils.Logger;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.coroutines.ForageClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EbtBalanceRepositoryImpl_Factory implements Factory<EbtBalanceRepositoryImpl> {
  private final Provider<ForageClient> forageClientProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  /**
   * Provider for the CoroutineDispatcher passed as the repository's mainDispatcher argument; which
   * dispatcher it is comes from the Dagger binding, not from this class.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public EbtBalanceRepositoryImpl_Factory(Provider<ForageClient> forageClientProvider,
      Provider<UserStorage> userStorageProvider, Provider<Logger> loggerProvider,
      Provider<Context> contextProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.forageClientProvider = forageClientProvider;
    this.userStorageProvider = userStorageProvider;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public EbtBalanceRepositoryImpl get() {
    // Providers are read in declaration order on each call and a new repository is built every
    // time; if any provider throws, construction stops before the constructor runs.
    return newInstance(forageClientProvider.get(), userStorageProvider.get(), loggerProvider.get(), contextProvider.get(), cardsDataRepositoryProvider.get(), mainDispatcherProvider.get());
  }

  public static EbtBalanceRepositoryImpl_Factory create(
      Provider<ForageClient> forageClientProvider, Provider<UserStorage> userStorageProvider,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new EbtBalanceRepositoryImpl_Factory(forageClientProvider, userStorageProvider, loggerProvider, contextProvider, cardsDataRepositoryProvider, mainDispatcherProvider);
  }

  /**
   * Argument order must match the EbtBalanceRepositoryImpl constructor, since values are forwarded
   * by position without any checks.
   */
  public static EbtBalanceRepositoryImpl newInstance(ForageClient forageClient,
      UserStorage userStorage, Logger logger, Context context,
      PaymentCardsDataRepository cardsDataRepository, CoroutineDispatcher mainDispatcher) {
    return new EbtBalanceRepositoryImpl(forageClient, userStorage, logger, context, cardsDataRepository, mainDispatcher);
  }
}
