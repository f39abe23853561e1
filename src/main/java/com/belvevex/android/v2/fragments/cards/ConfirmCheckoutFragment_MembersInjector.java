/*
 * Sets a ConfirmCheckoutFragment's PaymentCardsDataRepository and UserEngagementService from
 * Dagger providers. create builds the injector from the two providers. injectMembers fetches one
 * value from each, repository first, and writes them through static setters that assign the
 * fragment's fields directly.
 */
package com.belvevex.android.v2.fragments.cards;

import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConfirmCheckoutFragment_MembersInjector implements MembersInjector<ConfirmCheckoutFragment> {
  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  public ConfirmCheckoutFragment_MembersInjector(
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider) {
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
  }

  // Static factory equal to calling the constructor; it performs no injection itself.
  public static MembersInjector<ConfirmCheckoutFragment> create(
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider) {
    return new ConfirmCheckoutFragment_MembersInjector(cardsDataRepositoryProvider, userEngagementServiceProvider);
  }

  @Override
  public void injectMembers(ConfirmCheckoutFragment instance) {
    // Each get runs at injection time, so a provider bound without a scope gives each fragment its
    // own object.
    injectCardsDataRepository(instance, cardsDataRepositoryProvider.get());
    injectUserEngagementService(instance, userEngagementServiceProvider.get());
  }

  // Direct field assignment requires the fragment's field to be non-private and in the same
  // package.
  public static void injectCardsDataRepository(ConfirmCheckoutFragment instance,
      PaymentCardsDataRepository cardsDataRepository) {
    instance.cardsDataRepository = cardsDataRepository;
  }

  public static void injectUserEngagementService(ConfirmCheckoutFragment instance,
      UserEngagementService userEngagementService) {
    instance.userEngagementService = userEngagementService;
  }
}
