/*
 * Fills the dependency fields of an existing ReceiptsFragment instead of constructing one.
 * injectMembers reads one value each from four providers (UserStorage, OrdersRepository,
 * ResourceProvider and FeatureStatusProvider). It writes them straight into the fragment's fields
 * through the static inject methods, which need those fields to be non-private and visible from
 * this package. The static methods can also be called alone to set a single field.
 */
package com.belvevex.android.v2.fragments.menu;

import com.belvevex.android.data.repository.interfaces.OrdersRepository;
import com.belvevex.android.utils.resources.ResourceProvider;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptsFragment_MembersInjector implements MembersInjector<ReceiptsFragment> {
  private final Provider<UserStorage> userStorageProvider;

  private final Provider<OrdersRepository> ordersRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<FeatureStatusProvider> featureStatusProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public ReceiptsFragment_MembersInjector(Provider<UserStorage> userStorageProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<FeatureStatusProvider> featureStatusProvider) {
    this.userStorageProvider = userStorageProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.featureStatusProvider = featureStatusProvider;
  }

  public static MembersInjector<ReceiptsFragment> create(Provider<UserStorage> userStorageProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<FeatureStatusProvider> featureStatusProvider) {
    return new ReceiptsFragment_MembersInjector(userStorageProvider, ordersRepositoryProvider, resourceProvider, featureStatusProvider);
  }

  @Override
  public void injectMembers(ReceiptsFragment instance) {
    // Fields are set in declaration order, and each provider is queried once per call. Calling
    // injectMembers again overwrites all four fields with whatever the providers return at that
    // moment.
    injectUserStorage(instance, userStorageProvider.get());
    injectOrdersRepository(instance, ordersRepositoryProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectFeatureStatusProvider(instance, featureStatusProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves the fragment's field
   * null.
   */
  public static void injectUserStorage(ReceiptsFragment instance, UserStorage userStorage) {
    instance.userStorage = userStorage;
  }

  public static void injectOrdersRepository(ReceiptsFragment instance,
      OrdersRepository ordersRepository) {
    instance.ordersRepository = ordersRepository;
  }

  public static void injectResourceProvider(ReceiptsFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectFeatureStatusProvider(ReceiptsFragment instance,
      FeatureStatusProvider featureStatusProvider) {
    instance.featureStatusProvider = featureStatusProvider;
  }
}
