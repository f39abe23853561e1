/*
 * Builds AddEbtCardModel instances for Dagger by taking an EbtNumberValidator and an
 * AddEbtCardRepository from two Providers and passing them to the model's constructor. get
 * resolves both Providers on every call, so each call yields a new model. create wraps the
 * Providers, and newInstance accepts dependencies that are already built.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model;

import com.belvevex.android.v2.fragments.cards.addEbt.model.repository.AddEbtCardRepository;
import com.belvevex.android.v2.fragments.cards.addEbt.model.validation.EbtNumberValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEbtCardModel_Factory implements Factory<AddEbtCardModel> {
  private final Provider<EbtNumberValidator> validatorProvider;

  private final Provider<AddEbtCardRepository> repositoryProvider;

  public AddEbtCardModel_Factory(Provider<EbtNumberValidator> validatorProvider,
      Provider<AddEbtCardRepository> repositoryProvider) {
    this.validatorProvider = validatorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddEbtCardModel get() {
    // The validator is resolved before the repository, in the same order as the model's
    // constructor parameters.
    return newInstance(validatorProvider.get(), repositoryProvider.get());
  }

  public static AddEbtCardModel_Factory create(Provider<EbtNumberValidator> validatorProvider,
      Provider<AddEbtCardRepository> repositoryProvider) {
    return new AddEbtCardModel_Factory(validatorProvider, repositoryProvider);
  }

  public static AddEbtCardModel newInstance(EbtNumberValidator validator,
      AddEbtCardRepository repository) {
    return new AddEbtCardModel(validator, repository);
  }
}
