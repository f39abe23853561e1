/*
 * Creates AddEbtCardRepositoryImpl objects for Dagger from five dependencies: user storage, a
 * ForageClient, an EBT balance repository, the payment cards data repository and a user engagement
 * service. Each Provider is stored at construction and queried on every get, so each call
 * constructs a new repository from whatever instances the Providers return at that moment. create
 * wraps the Providers, and newInstance takes ready objects for callers that already hold them.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model.repository;

import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.coroutines.ForageClient;
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEbtCardRepositoryImpl_Factory implements Factory<AddEbtCardRepositoryImpl> {
  private final Provider<UserStorage> userStorageProvider;

  private final Provider<ForageClient> forageClientProvider;

  private final Provider<EbtBalanceRepository> ebtBalanceRepositoryProvider;

  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  public AddEbtCardRepositoryImpl_Factory(Provider<UserStorage> userStorageProvider,
      Provider<ForageClient> forageClientProvider,
      Provider<EbtBalanceRepository> ebtBalanceRepositoryProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider) {
    this.userStorageProvider = userStorageProvider;
    this.forageClientProvider = forageClientProvider;
    this.ebtBalanceRepositoryProvider = ebtBalanceRepositoryProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
  }

  @Override
  public AddEbtCardRepositoryImpl get() {
    // The argument order must match AddEbtCardRepositoryImpl's constructor. Providers are queried
    // left to right, so if a later Provider fails, the earlier ones have already been resolved.
    return newInstance(userStorageProvider.get(), forageClientProvider.get(), ebtBalanceRepositoryProvider.get(), cardsDataRepositoryProvider.get(), userEngagementServiceProvider.get());
  }

  public static AddEbtCardRepositoryImpl_Factory create(Provider<UserStorage> userStorageProvider,
      Provider<ForageClient> forageClientProvider,
      Provider<EbtBalanceRepository> ebtBalanceRepositoryProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider) {
    return new AddEbtCardRepositoryImpl_Factory(userStorageProvider, forageClientProvider, ebtBalanceRepositoryProvider, cardsDataRepositoryProvider, userEngagementServiceProvider);
  }

  public static AddEbtCardRepositoryImpl newInstance(UserStorage userStorage,
      ForageClient forageClient, EbtBalanceRepository ebtBalanceRepository,
      PaymentCardsDataRepository cardsDataRepository,
      UserEngagementService userEngagementService) {
    // Passes all five dependencies straight to the constructor with no null checks or copying.
    return new AddEbtCardRepositoryImpl(userStorage, forageClient, ebtBalanceRepository, cardsDataRepository, userEngagementService);
  }
}
