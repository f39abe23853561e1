/*
 * Supplies a StoreRepository from a RepositoryModule and a provider of the V1 API client. get()
 * fetches the client, hands it to the module's provides method through the static helper and
 * returns the result without keeping it.
 */
package com.belvevex.android.di.modules;

import com.belvevex.android.data.api.FFApiClientV1;
import com.belvevex.android.data.repository.interfaces.StoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesStoreRepository$app_productionReleaseFactory implements Factory<StoreRepository> {
  private final RepositoryModule module;

  private final Provider<FFApiClientV1> ffApiClientV1Provider;

  public RepositoryModule_ProvidesStoreRepository$app_productionReleaseFactory(
      RepositoryModule module, Provider<FFApiClientV1> ffApiClientV1Provider) {
    this.module = module;
    this.ffApiClientV1Provider = ffApiClientV1Provider;
  }

  @Override
  public StoreRepository get() {
    // The client provider is resolved on every call, and the module method runs each time.
    return providesStoreRepository$app_productionRelease(module, ffApiClientV1Provider.get());
  }

  public static RepositoryModule_ProvidesStoreRepository$app_productionReleaseFactory create(
      RepositoryModule module, Provider<FFApiClientV1> ffApiClientV1Provider) {
    return new RepositoryModule_ProvidesStoreRepository$app_productionReleaseFactory(module, ffApiClientV1Provider);
  }

  public static StoreRepository providesStoreRepository$app_productionRelease(
      RepositoryModule instance, FFApiClientV1 ffApiClientV1) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesStoreRepository$app_productionRelease(ffApiClientV1));
  }
}
