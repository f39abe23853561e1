/*
 * Fills two fields of a SelectCardFragment, featureStatusProvider and cardsDataRepository.
 * injectMembers asks each held Provider for a value, the feature status first and the cards
 * repository second. It passes each value to its own static setter, which assigns the field
 * directly. The setters are public and static, so a single field can also be set without a
 * MembersInjector instance.
 */
package com.belvevex.android.v2.fragments.cards;

import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCardFragment_MembersInjector implements MembersInjector<SelectCardFragment> {
  private final Provider<FeatureStatusProvider> featureStatusProvider;

  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  public SelectCardFragment_MembersInjector(
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider) {
    this.featureStatusProvider = featureStatusProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
  }

  public static MembersInjector<SelectCardFragment> create(
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider) {
    return new SelectCardFragment_MembersInjector(featureStatusProvider, cardsDataRepositoryProvider);
  }

  @Override
  public void injectMembers(SelectCardFragment instance) {
    // If the second Provider throws, the fragment is left partly injected: featureStatusProvider
    // is already set while cardsDataRepository is not.
    injectFeatureStatusProvider(instance, featureStatusProvider.get());
    injectCardsDataRepository(instance, cardsDataRepositoryProvider.get());
  }

  public static void injectFeatureStatusProvider(SelectCardFragment instance,
      FeatureStatusProvider featureStatusProvider) {
    instance.featureStatusProvider = featureStatusProvider;
  }

  public static void injectCardsDataRepository(SelectCardFragment instance,
      PaymentCardsDataRepository cardsDataRepository) {
    // Overwrites any earlier value with no null check, so calling injectMembers again replaces
    // both fields with fresh Provider results.
    instance.cardsDataRepository = cardsDataRepository;
  }
}
