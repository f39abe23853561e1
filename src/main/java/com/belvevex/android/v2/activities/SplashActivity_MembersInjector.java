/*
 * Sets a SplashActivity's error reporting service from a provider. The constructor or create
 * stores the provider, and each injectMembers call takes one service from it and passes it to the
 * static setter. That setter can also be called directly with a ready service. It writes straight
 * to the activity's errorReportingService field, so that field must be reachable from this
 * package.
 */
package com.belvevex.android.v2.activities;

import com.belvevex.android.data.service.interfaces.ErrorReportingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  public SplashActivity_MembersInjector(
      Provider<ErrorReportingService> errorReportingServiceProvider) {
    this.errorReportingServiceProvider = errorReportingServiceProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ErrorReportingService> errorReportingServiceProvider) {
    return new SplashActivity_MembersInjector(errorReportingServiceProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Calls get on every injection; whether each call returns the same service is up to the
    // provider.
    injectErrorReportingService(instance, errorReportingServiceProvider.get());
  }

  public static void injectErrorReportingService(SplashActivity instance,
      ErrorReportingService errorReportingService) {
    instance.errorReportingService = errorReportingService;
  }
}
