/*
 * Builds AddPaymentCardRepositoryImpl for Dagger. The three providers are stored once at
 * construction. Each get() call asks every provider for a value and passes them, in constructor
 * order, to newInstance. create() hands out a factory, and newInstance() builds the repository
 * directly from values the caller already has.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data;

import android.content.Context;

import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPaymentCardRepositoryImpl_Factory implements Factory<AddPaymentCardRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  public AddPaymentCardRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider) {
    this.contextProvider = contextProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
  }

  @Override
  public AddPaymentCardRepositoryImpl get() {
    // Nothing is cached here, so two get() calls yield two separate repository objects, even if
    // the providers return shared dependencies.
    return newInstance(contextProvider.get(), cardsDataRepositoryProvider.get(), userEngagementServiceProvider.get());
  }

  public static AddPaymentCardRepositoryImpl_Factory create(
      Provider<Context> contextProvider, Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider) {
    return new AddPaymentCardRepositoryImpl_Factory(contextProvider, cardsDataRepositoryProvider, userEngagementServiceProvider);
  }

  /**
   * Argument order must match the repository constructor: context, then card data repository, then
   * engagement service.
   */
  public static AddPaymentCardRepositoryImpl newInstance(Context context,
      PaymentCardsDataRepository cardsDataRepository, UserEngagementService userEngagementService) {
    return new AddPaymentCardRepositoryImpl(context, cardsDataRepository, userEngagementService);
  }
}
