/*
 * Hands out an ErrorReportingService built by ServicesModule from the Android Context. get()
 * resolves the Context provider and delegates to the static helper, which calls the module's
 * providersErrorReportingService method and rejects a null result.
 */
package com.belvevex.android.di.modules;

import android.content.Context;

import com.belvevex.android.data.service.interfaces.ErrorReportingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesModule_ProvidersErrorReportingService$app_productionReleaseFactory implements Factory<ErrorReportingService> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  public ServicesModule_ProvidersErrorReportingService$app_productionReleaseFactory(
      ServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorReportingService get() {
    // The Context is fetched anew on each call and the module method runs each time, so this
    // factory keeps no shared service instance of its own.
    return providersErrorReportingService$app_productionRelease(module, contextProvider.get());
  }

  public static ServicesModule_ProvidersErrorReportingService$app_productionReleaseFactory create(
      ServicesModule module, Provider<Context> contextProvider) {
    return new ServicesModule_ProvidersErrorReportingService$app_productionReleaseFactory(module, contextProvider);
  }

  public static ErrorReportingService providersErrorReportingService$app_productionRelease(
      ServicesModule instance, Context context) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providersErrorReportingService$app_productionRelease(context));
  }
}
