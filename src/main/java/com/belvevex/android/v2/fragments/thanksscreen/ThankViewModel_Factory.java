/*
 * Builds ThankViewModel instances for Dagger from two providers, one for ThankRepository and one
 * for UserStorage. Each get() asks both providers, repository first, and passes the results to
 * newInstance, which calls the constructor. Every call therefore yields a new view model.
 */
package com.belvevex.android.v2.fragments.thanksscreen;

import com.belvevex.android.v2.fragments.thanksscreen.data.ThankRepository;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThankViewModel_Factory implements Factory<ThankViewModel> {
  private final Provider<ThankRepository> repositoryProvider;

  private final Provider<UserStorage> userStorageProvider;

  public ThankViewModel_Factory(Provider<ThankRepository> repositoryProvider,
      Provider<UserStorage> userStorageProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public ThankViewModel get() {
    return newInstance(repositoryProvider.get(), userStorageProvider.get());
  }

  public static ThankViewModel_Factory create(Provider<ThankRepository> repositoryProvider,
      Provider<UserStorage> userStorageProvider) {
    return new ThankViewModel_Factory(repositoryProvider, userStorageProvider);
  }

  /**
   * Takes both dependencies directly, in constructor order: repository, then user storage.
   */
  public static ThankViewModel newInstance(ThankRepository repository, UserStorage userStorage) {
    return new ThankViewModel(repository, userStorage);
  }
}
