/*
 * Builds AddPaymentCardModel instances for Dagger from an AddPaymentCardRepository and an
 * AddPaymentCardValidator supplied by two Providers. get resolves both Providers on every call and
 * constructs a new model. create wraps the Providers, and newInstance accepts dependencies that
 * are already built.
 */
package com.belvevex.android.v2.fragments.cards.addcard;

import com.belvevex.android.v2.fragments.cards.addcard.data.AddPaymentCardRepository;
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.AddPaymentCardValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPaymentCardModel_Factory implements Factory<AddPaymentCardModel> {
  private final Provider<AddPaymentCardRepository> repositoryProvider;

  private final Provider<AddPaymentCardValidator> validatorProvider;

  public AddPaymentCardModel_Factory(Provider<AddPaymentCardRepository> repositoryProvider,
      Provider<AddPaymentCardValidator> validatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public AddPaymentCardModel get() {
    // The repository is passed before the validator, the reverse of AddEbtCardModel_Factory,
    // because that is the order of this model's constructor parameters.
    return newInstance(repositoryProvider.get(), validatorProvider.get());
  }

  public static AddPaymentCardModel_Factory create(
      Provider<AddPaymentCardRepository> repositoryProvider,
      Provider<AddPaymentCardValidator> validatorProvider) {
    return new AddPaymentCardModel_Factory(repositoryProvider, validatorProvider);
  }

  public static AddPaymentCardModel newInstance(AddPaymentCardRepository repository,
      AddPaymentCardValidator validator) {
    return new AddPaymentCardModel(repository, validator);
  }
}
