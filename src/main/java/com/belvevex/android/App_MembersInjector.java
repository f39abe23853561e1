/*
 * Fills three fields of an App instance with a feature status provider, an auth token manager and
 * an error reporting service, each taken from its own Provider. injectMembers calls get() on each
 * provider once per call and hands the value to a static setter that assigns the matching field
 * directly, so those fields must be reachable from this package. The static setters can also be
 * called alone to set a single field.
 */
package com.belvevex.android;

import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.v3.authentication.refactoring.AuthTokenManager;
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<FeatureStatusProvider> featureStatusProvider;

  private final Provider<AuthTokenManager> tokenManagerProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  public App_MembersInjector(
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<AuthTokenManager> tokenManagerProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider) {
    this.featureStatusProvider = featureStatusProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
  }

  public static MembersInjector<App> create(
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<AuthTokenManager> tokenManagerProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider) {
    return new App_MembersInjector(featureStatusProvider, tokenManagerProvider, errorReportingServiceProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // The fields are set in this order: feature status, token manager, then error reporting. Each
    // get() runs just before its assignment, so if a provider throws, the fields before it are
    // already set and the ones after it are not.
    injectFeatureStatusProvider(instance, featureStatusProvider.get());
    injectTokenManager(instance, tokenManagerProvider.get());
    injectErrorReportingService(instance, errorReportingServiceProvider.get());
  }

  public static void injectFeatureStatusProvider(App instance,
      FeatureStatusProvider featureStatusProvider) {
    instance.featureStatusProvider = featureStatusProvider;
  }

  public static void injectTokenManager(App instance, AuthTokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }

  public static void injectErrorReportingService(App instance,
      ErrorReportingService errorReportingService) {
    instance.errorReportingService = errorReportingService;
  }
}
