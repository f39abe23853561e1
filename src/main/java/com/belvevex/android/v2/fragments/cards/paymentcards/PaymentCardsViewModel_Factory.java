/*
 * Builds PaymentCardsViewModel around a PaymentCardsRepository. get() pulls the repository from
 * the stored provider and passes it to newInstance, producing a new view model on every call.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards;

import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentCardsViewModel_Factory implements Factory<PaymentCardsViewModel> {
  private final Provider<PaymentCardsRepository> repositoryProvider;

  public PaymentCardsViewModel_Factory(Provider<PaymentCardsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentCardsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PaymentCardsViewModel_Factory create(
      Provider<PaymentCardsRepository> repositoryProvider) {
    return new PaymentCardsViewModel_Factory(repositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already at hand, which is passed straight to
   * the constructor.
   */
  public static PaymentCardsViewModel newInstance(PaymentCardsRepository repository) {
    return new PaymentCardsViewModel(repository);
  }
}
