/*
 * Supplies AddPaymentCardValidatorImpl instances through Dagger's Factory contract. On each get()
 * it pulls a ResourceProvider and a CardTypeProvider from its providers and forwards them to
 * newInstance, which calls the validator constructor.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data.validation;

import com.belvevex.android.utils.resources.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPaymentCardValidatorImpl_Factory implements Factory<AddPaymentCardValidatorImpl> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<CardTypeProvider> cardTypeProvider;

  public AddPaymentCardValidatorImpl_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<CardTypeProvider> cardTypeProvider) {
    this.resourceProvider = resourceProvider;
    this.cardTypeProvider = cardTypeProvider;
  }

  @Override
  public AddPaymentCardValidatorImpl get() {
    // Providers are read at call time, not at construction, so whatever binding backs each
    // provider decides whether the dependency is fresh or shared.
    return newInstance(resourceProvider.get(), cardTypeProvider.get());
  }

  public static AddPaymentCardValidatorImpl_Factory create(
      Provider<ResourceProvider> resourceProvider, Provider<CardTypeProvider> cardTypeProvider) {
    return new AddPaymentCardValidatorImpl_Factory(resourceProvider, cardTypeProvider);
  }

  public static AddPaymentCardValidatorImpl newInstance(ResourceProvider resourceProvider,
      CardTypeProvider cardTypeProvider) {
    return new AddPaymentCardValidatorImpl(resourceProvider, cardTypeProvider);
  }
}
