/*
 * Assembles CommonFeatureStatusProviderImpl for Dagger from four providers held by the factory:
 * Context, FeatureStatusProvider, UserStorage and AppVersionHelper. create wraps the providers
 * once, and get pulls one value from each and hands them to newInstance, which calls the
 * constructor in that same argument order.
 */
package com.belvevex.android.v3.helpers.features;

import android.content.Context;

import com.belvevex.android.utils.AppVersionHelper;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonFeatureStatusProviderImpl_Factory implements Factory<CommonFeatureStatusProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureStatusProvider> featureStatusProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<AppVersionHelper> appVersionHelperProvider;

  public CommonFeatureStatusProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<UserStorage> userStorageProvider, Provider<AppVersionHelper> appVersionHelperProvider) {
    this.contextProvider = contextProvider;
    this.featureStatusProvider = featureStatusProvider;
    this.userStorageProvider = userStorageProvider;
    this.appVersionHelperProvider = appVersionHelperProvider;
  }

  @Override
  public CommonFeatureStatusProviderImpl get() {
    // Each call asks every provider again, so whether the dependencies are shared depends on how
    // those providers are scoped; a new CommonFeatureStatusProviderImpl is built every time.
    return newInstance(contextProvider.get(), featureStatusProvider.get(), userStorageProvider.get(), appVersionHelperProvider.get());
  }

  public static CommonFeatureStatusProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<UserStorage> userStorageProvider, Provider<AppVersionHelper> appVersionHelperProvider) {
    return new CommonFeatureStatusProviderImpl_Factory(contextProvider, featureStatusProvider, userStorageProvider, appVersionHelperProvider);
  }

  /**
   * Static path that skips the providers, so callers can pass ready dependencies directly in
   * constructor order.
   */
  public static CommonFeatureStatusProviderImpl newInstance(Context context,
      FeatureStatusProvider featureStatusProvider, UserStorage userStorage,
      AppVersionHelper appVersionHelper) {
    return new CommonFeatureStatusProviderImpl(context, featureStatusProvider, userStorage, appVersionHelper);
  }
}
