/*
 * Supplies PaymentCardsRepositoryImpl objects through Dagger's Factory interface. It keeps four
 * providers: an EbtBalanceRepository, a UserStorage, a PaymentCardsDataRepository and a
 * CoroutineDispatcher. The get method passes their current values to the constructor in that fixed
 * order, so this class only wires dependencies together and adds no logic of its own.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data;

import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PaymentCardsRepositoryImpl_Factory implements Factory<PaymentCardsRepositoryImpl> {
  private final Provider<EbtBalanceRepository> balanceRepositoryProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Typed as the PaymentCardsDataRepository interface rather than its Impl class, so whichever
   * binding the graph holds for that interface is what the repository receives.
   */
  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public PaymentCardsRepositoryImpl_Factory(Provider<EbtBalanceRepository> balanceRepositoryProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    this.userStorageProvider = userStorageProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public PaymentCardsRepositoryImpl get() {
    // Calls all four providers on every get and then newInstance, so a new repository is built
    // each time unless whatever holds this factory caches the result.
    return newInstance(balanceRepositoryProvider.get(), userStorageProvider.get(), cardsDataRepositoryProvider.get(), mainDispatcherProvider.get());
  }

  public static PaymentCardsRepositoryImpl_Factory create(
      Provider<EbtBalanceRepository> balanceRepositoryProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new PaymentCardsRepositoryImpl_Factory(balanceRepositoryProvider, userStorageProvider, cardsDataRepositoryProvider, mainDispatcherProvider);
  }

  /**
   * The direct construction path that get also uses; call it when the four dependencies are
   * already resolved.
   */
  public static PaymentCardsRepositoryImpl newInstance(EbtBalanceRepository balanceRepository,
      UserStorage userStorage, PaymentCardsDataRepository cardsDataRepository,
      CoroutineDispatcher mainDispatcher) {
    return new PaymentCardsRepositoryImpl(balanceRepository, userStorage, cardsDataRepository, mainDispatcher);
  }
}
