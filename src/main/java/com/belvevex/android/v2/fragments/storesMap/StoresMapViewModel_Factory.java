/*
 * Supplies StoresMapViewModel instances to Dagger from four providers: a StoresMapRepository, an
 * EbtBalanceRepository, UserStorage and a Logger. The constructor and create only store the
 * providers, and nothing is resolved until get pulls one value from each and hands them to
 * newInstance. newInstance is static, so code that already holds the dependencies can build the
 * view model without a factory.
 */
package com.belvevex.android.v2.fragments.storesMap;

import com.belvevex.android.utils.Logger;
import com.belvevex.android.v2.fragments.storesMap.data.StoresMapRepository;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoresMapViewModel_Factory implements Factory<StoresMapViewModel> {
  private final Provider<StoresMapRepository> repositoryProvider;

  private final Provider<EbtBalanceRepository> ebtBalanceRepositoryProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<Logger> loggerProvider;

  public StoresMapViewModel_Factory(Provider<StoresMapRepository> repositoryProvider,
      Provider<EbtBalanceRepository> ebtBalanceRepositoryProvider,
      Provider<UserStorage> userStorageProvider, Provider<Logger> loggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ebtBalanceRepositoryProvider = ebtBalanceRepositoryProvider;
    this.userStorageProvider = userStorageProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StoresMapViewModel get() {
    // Arguments are resolved left to right in constructor order, repository first and logger last,
    // and each call constructs a fresh StoresMapViewModel.
    return newInstance(repositoryProvider.get(), ebtBalanceRepositoryProvider.get(), userStorageProvider.get(), loggerProvider.get());
  }

  public static StoresMapViewModel_Factory create(
      Provider<StoresMapRepository> repositoryProvider,
      Provider<EbtBalanceRepository> ebtBalanceRepositoryProvider,
      Provider<UserStorage> userStorageProvider, Provider<Logger> loggerProvider) {
    return new StoresMapViewModel_Factory(repositoryProvider, ebtBalanceRepositoryProvider, userStorageProvider, loggerProvider);
  }

  /**
   * Forwards its parameters positionally, so their order must match the StoresMapViewModel
   * constructor.
   */
  public static StoresMapViewModel newInstance(StoresMapRepository repository,
      EbtBalanceRepository ebtBalanceRepository, UserStorage userStorage, Logger logger) {
    return new StoresMapViewModel(repository, ebtBalanceRepository, userStorage, logger);
  }
}
