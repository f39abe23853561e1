/*
 * Builds StoreDetailsViewModel instances for Dagger from one StoreRepository provider; get
 * resolves the provider and passes the result to newInstance, which calls the constructor.
 */
package com.belvevex.android.presentation.ui.storedetails;

import com.belvevex.android.data.repository.interfaces.StoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreDetailsViewModel_Factory implements Factory<StoreDetailsViewModel> {
  private final Provider<StoreRepository> storeRepositoryProvider;

  public StoreDetailsViewModel_Factory(Provider<StoreRepository> storeRepositoryProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public StoreDetailsViewModel get() {
    // The repository is requested again on every get, so sharing depends on the provider's scope.
    return newInstance(storeRepositoryProvider.get());
  }

  public static StoreDetailsViewModel_Factory create(
      Provider<StoreRepository> storeRepositoryProvider) {
    return new StoreDetailsViewModel_Factory(storeRepositoryProvider);
  }

  public static StoreDetailsViewModel newInstance(StoreRepository storeRepository) {
    return new StoreDetailsViewModel(storeRepository);
  }
}
