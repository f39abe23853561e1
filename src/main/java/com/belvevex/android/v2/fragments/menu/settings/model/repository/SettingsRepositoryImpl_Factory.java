/*
 * Builds SettingsRepositoryImpl instances for Dagger from six providers held since construction.
 * Each get() call pulls one value from every provider and passes them through newInstance to the
 * constructor. create() is the static way to build the factory from providers. newInstance lets a
 * caller that already holds all six dependencies build the repository directly. The argument order
 * in get(), create() and newInstance must match the constructor: dispatcher, context, user
 * storage, API client, resource provider, feature status provider.
 */
package com.belvevex.android.v2.fragments.menu.settings.model.repository;

import android.content.Context;

import com.belvevex.android.data.api.FFApiClientV2;
import com.belvevex.android.utils.resources.ResourceProvider;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  /**
   * Supplies the CoroutineDispatcher that becomes the constructor's first argument; which
   * dispatcher arrives depends on the binding that produced this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<FFApiClientV2> ffApiClientV2Provider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider;

  public SettingsRepositoryImpl_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider, Provider<UserStorage> userStorageProvider,
      Provider<FFApiClientV2> ffApiClientV2Provider, Provider<ResourceProvider> resourceProvider,
      Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.userStorageProvider = userStorageProvider;
    this.ffApiClientV2Provider = ffApiClientV2Provider;
    this.resourceProvider = resourceProvider;
    this.commonFeatureStatusProvider = commonFeatureStatusProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    // Each call queries all six providers again, so whether two repositories share a dependency
    // object is decided by each provider's binding, not by this factory.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), userStorageProvider.get(), ffApiClientV2Provider.get(), resourceProvider.get(), commonFeatureStatusProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<UserStorage> userStorageProvider, Provider<FFApiClientV2> ffApiClientV2Provider,
      Provider<ResourceProvider> resourceProvider,
      Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider) {
    return new SettingsRepositoryImpl_Factory(ioDispatcherProvider, contextProvider, userStorageProvider, ffApiClientV2Provider, resourceProvider, commonFeatureStatusProvider);
  }

  public static SettingsRepositoryImpl newInstance(CoroutineDispatcher ioDispatcher,
      Context context, UserStorage userStorage, FFApiClientV2 ffApiClientV2,
      ResourceProvider resourceProvider,
      CommonFeatureStatusProvider commonFeatureStatusProvider) {
    // The arguments reach the constructor unchanged and in the same order, with no checks of their
    // own.
    return new SettingsRepositoryImpl(ioDispatcher, context, userStorage, ffApiClientV2, resourceProvider, commonFeatureStatusProvider);
  }
}
