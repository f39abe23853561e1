/*
 * Creates OrderConfirmationViewModel instances for Dagger from a ThankRepository provider and a
 * UserStorage provider. create stores the providers, get resolves both when called, and
 * newInstance passes them to the constructor in the same order.
 */
package com.belvevex.android.v2.fragments.thanksscreen;

import com.belvevex.android.v2.fragments.thanksscreen.data.ThankRepository;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderConfirmationViewModel_Factory implements Factory<OrderConfirmationViewModel> {
  private final Provider<ThankRepository> repositoryProvider;

  private final Provider<UserStorage> userStorageProvider;

  public OrderConfirmationViewModel_Factory(Provider<ThankRepository> repositoryProvider,
      Provider<UserStorage> userStorageProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public OrderConfirmationViewModel get() {
    // Resolves the repository before user storage and constructs a new view model on each call.
    return newInstance(repositoryProvider.get(), userStorageProvider.get());
  }

  public static OrderConfirmationViewModel_Factory create(
      Provider<ThankRepository> repositoryProvider, Provider<UserStorage> userStorageProvider) {
    return new OrderConfirmationViewModel_Factory(repositoryProvider, userStorageProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build the view model without any
   * providers.
   */
  public static OrderConfirmationViewModel newInstance(ThankRepository repository,
      UserStorage userStorage) {
    return new OrderConfirmationViewModel(repository, userStorage);
  }
}
