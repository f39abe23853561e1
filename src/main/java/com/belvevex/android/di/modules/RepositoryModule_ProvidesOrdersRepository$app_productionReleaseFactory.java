/*
 * Builds an OrdersRepository on demand by pairing a RepositoryModule with providers for the V2 API
 * client and the resource provider. Each get() call pulls one value from each provider and passes
 * both to the module's provides method through the static helper, which rejects a null result.
 * Nothing is cached here, so every get() reaches the module again.
 */
package com.belvevex.android.di.modules;

import com.belvevex.android.data.api.FFApiClientV2;
import com.belvevex.android.data.repository.interfaces.OrdersRepository;
import com.belvevex.android.utils.resources.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesOrdersRepository$app_productionReleaseFactory implements Factory<OrdersRepository> {
  private final RepositoryModule module;

  private final Provider<FFApiClientV2> ffApiClientV2Provider;

  private final Provider<ResourceProvider> resourceProvider;

  public RepositoryModule_ProvidesOrdersRepository$app_productionReleaseFactory(
      RepositoryModule module, Provider<FFApiClientV2> ffApiClientV2Provider,
      Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.ffApiClientV2Provider = ffApiClientV2Provider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public OrdersRepository get() {
    // Arguments are evaluated left to right, so the API client provider is asked before the
    // resource provider; if the first throws, the second is never called and no repository is
    // built.
    return providesOrdersRepository$app_productionRelease(module, ffApiClientV2Provider.get(), resourceProvider.get());
  }

  public static RepositoryModule_ProvidesOrdersRepository$app_productionReleaseFactory create(
      RepositoryModule module, Provider<FFApiClientV2> ffApiClientV2Provider,
      Provider<ResourceProvider> resourceProvider) {
    return new RepositoryModule_ProvidesOrdersRepository$app_productionReleaseFactory(module, ffApiClientV2Provider, resourceProvider);
  }

  public static OrdersRepository providesOrdersRepository$app_productionRelease(
      RepositoryModule instance, FFApiClientV2 ffApiClientV2, ResourceProvider resourceProvider) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null repository is never handed back.
    return Preconditions.checkNotNullFromProvides(instance.providesOrdersRepository$app_productionRelease(ffApiClientV2, resourceProvider));
  }
}
