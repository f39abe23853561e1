/*
 * Constructs ConfirmCheckoutViewModel from a CheckoutRepository and a ResourceProvider. Both are
 * fetched from their providers on every get() call and handed to newInstance in that order.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model;

import com.belvevex.android.data.repository.interfaces.CheckoutRepository;
import com.belvevex.android.utils.resources.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmCheckoutViewModel_Factory implements Factory<ConfirmCheckoutViewModel> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ConfirmCheckoutViewModel_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ConfirmCheckoutViewModel get() {
    // This factory keeps no instance between calls, so each get() returns a new view model.
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static ConfirmCheckoutViewModel_Factory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ConfirmCheckoutViewModel_Factory(repositoryProvider, resourceProvider);
  }

  /**
   * Static entry point that skips the providers, for code that already holds both dependencies.
   */
  public static ConfirmCheckoutViewModel newInstance(CheckoutRepository repository,
      ResourceProvider resourceProvider) {
    return new ConfirmCheckoutViewModel(repository, resourceProvider);
  }
}
