/*
 * Builds a ConfirmCheckoutViewModelV2 for Dagger from one repository provider: each get() asks the
 * provider for a ConfirmCheckoutRepositoryV2 and passes it to newInstance, which calls the
 * constructor. Every get() call therefore yields a new view model.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model;

import com.belvevex.android.v2.fragments.cards.checkout.data.ConfirmCheckoutRepositoryV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmCheckoutViewModelV2_Factory implements Factory<ConfirmCheckoutViewModelV2> {
  private final Provider<ConfirmCheckoutRepositoryV2> repositoryProvider;

  public ConfirmCheckoutViewModelV2_Factory(
      Provider<ConfirmCheckoutRepositoryV2> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConfirmCheckoutViewModelV2 get() {
    return newInstance(repositoryProvider.get());
  }

  public static ConfirmCheckoutViewModelV2_Factory create(
      Provider<ConfirmCheckoutRepositoryV2> repositoryProvider) {
    return new ConfirmCheckoutViewModelV2_Factory(repositoryProvider);
  }

  /**
   * Takes the repository directly, so a caller can build the view model without a factory or
   * provider.
   */
  public static ConfirmCheckoutViewModelV2 newInstance(ConfirmCheckoutRepositoryV2 repository) {
    return new ConfirmCheckoutViewModelV2(repository);
  }
}
