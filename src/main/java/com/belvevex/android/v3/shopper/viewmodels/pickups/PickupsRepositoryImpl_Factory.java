/*
 * Builds PickupsRepositoryImpl for Dagger from an OrdersRepository and a ResourceProvider. The
 * factory keeps both providers, get resolves them on every call, and newInstance passes them to
 * the constructor, yielding a new repository each time.
 */
package com.belvevex.android.v3.shopper.viewmodels.pickups;

import com.belvevex.android.data.repository.interfaces.OrdersRepository;
import com.belvevex.android.utils.resources.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickupsRepositoryImpl_Factory implements Factory<PickupsRepositoryImpl> {
  private final Provider<OrdersRepository> ordersRepositoryProvider;

  /**
   * Although named resourceProvider, this is a Provider of ResourceProvider; get calls get on it
   * to obtain the ResourceProvider itself.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public PickupsRepositoryImpl_Factory(Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public PickupsRepositoryImpl get() {
    return newInstance(ordersRepositoryProvider.get(), resourceProvider.get());
  }

  public static PickupsRepositoryImpl_Factory create(
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new PickupsRepositoryImpl_Factory(ordersRepositoryProvider, resourceProvider);
  }

  public static PickupsRepositoryImpl newInstance(OrdersRepository ordersRepository,
      ResourceProvider resourceProvider) {
    return new PickupsRepositoryImpl(ordersRepository, resourceProvider);
  }
}
