/*
 * Creates PickupsViewModel for Dagger from a PickupsRepository provider. The dependency is the
 * repository interface, so the concrete class comes from whatever binding supplies
 * PickupsRepository. Each get builds a new view model.
 */
package com.belvevex.android.v3.shopper.viewmodels.pickups;

import com.belvevex.android.v3.shopper.repositories.PickupsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickupsViewModel_Factory implements Factory<PickupsViewModel> {
  private final Provider<PickupsRepository> pickupsRepositoryProvider;

  public PickupsViewModel_Factory(Provider<PickupsRepository> pickupsRepositoryProvider) {
    this.pickupsRepositoryProvider = pickupsRepositoryProvider;
  }

  @Override
  public PickupsViewModel get() {
    return newInstance(pickupsRepositoryProvider.get());
  }

  public static PickupsViewModel_Factory create(
      Provider<PickupsRepository> pickupsRepositoryProvider) {
    return new PickupsViewModel_Factory(pickupsRepositoryProvider);
  }

  /**
   * Direct construction path for when a repository is already available.
   */
  public static PickupsViewModel newInstance(PickupsRepository pickupsRepository) {
    return new PickupsViewModel(pickupsRepository);
  }
}
