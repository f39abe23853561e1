/*
 * Dagger factory for GlobalViewModel: it holds providers for UserStorage and GlobalRepository and,
 * on each get, pulls one of each and passes them to the constructor through newInstance. create is
 * the entry point for the graph; newInstance serves callers that already hold both dependencies.
 */
package com.belvevex.android.v2.mvvm;

import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalViewModel_Factory implements Factory<GlobalViewModel> {
  private final Provider<UserStorage> userStorageProvider;

  private final Provider<GlobalRepository> globalRepositoryProvider;

  public GlobalViewModel_Factory(Provider<UserStorage> userStorageProvider,
      Provider<GlobalRepository> globalRepositoryProvider) {
    this.userStorageProvider = userStorageProvider;
    this.globalRepositoryProvider = globalRepositoryProvider;
  }

  @Override
  public GlobalViewModel get() {
    // Both providers are queried per call, in constructor order; whether the same instances come
    // back depends on the providers' own scoping.
    return newInstance(userStorageProvider.get(), globalRepositoryProvider.get());
  }

  public static GlobalViewModel_Factory create(Provider<UserStorage> userStorageProvider,
      Provider<GlobalRepository> globalRepositoryProvider) {
    return new GlobalViewModel_Factory(userStorageProvider, globalRepositoryProvider);
  }

  public static GlobalViewModel newInstance(UserStorage userStorage,
      GlobalRepository globalRepository) {
    return new GlobalViewModel(userStorage, globalRepository);
  }
}
