/*
 * Builds an AppVersionHelper by taking the error reporting service from its provider and passing
 * it to ApplicationModule.provideAppVersionHelper, with a null check on the result.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.utils.AppVersionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AppVersionHelper. The error reporting service is resolved on every get().
 */
public final class ApplicationModule_ProvideAppVersionHelperFactory implements Factory<AppVersionHelper> {
  private final ApplicationModule module;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  public ApplicationModule_ProvideAppVersionHelperFactory(ApplicationModule module,
      Provider<ErrorReportingService> errorReportingServiceProvider) {
    this.module = module;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
  }

  /**
   * Nothing is cached here: each call resolves the service and asks the module for a new helper,
   * so single-instance behaviour has to come from how the component wraps this factory.
   */
  @Override
  public AppVersionHelper get() {
    return provideAppVersionHelper(module, errorReportingServiceProvider.get());
  }

  public static ApplicationModule_ProvideAppVersionHelperFactory create(ApplicationModule module,
      Provider<ErrorReportingService> errorReportingServiceProvider) {
    return new ApplicationModule_ProvideAppVersionHelperFactory(module, errorReportingServiceProvider);
  }

  /**
   * get() goes through this method, and any caller that already holds a module and a service can
   * call it directly without a factory instance.
   */
  public static AppVersionHelper provideAppVersionHelper(ApplicationModule instance, ErrorReportingService errorReportingService) {
    // A null from the module fails here with NullPointerException, not later at the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideAppVersionHelper(errorReportingService));
  }
}
