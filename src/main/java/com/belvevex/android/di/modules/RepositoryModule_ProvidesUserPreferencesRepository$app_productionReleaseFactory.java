/*
 * Assembles a UserPreferencesRepository from a RepositoryModule and nine dependency providers: the
 * Android Context, the V2 API client, resources, the onboarding and push/email repositories, the
 * app version helper, the advertising-id repository, logging and error reporting. The constructor
 * and create() only store the providers, so nothing is resolved until get() runs. get() then
 * resolves all nine in a fixed order and forwards them to the module through the static helper,
 * which refuses a null result. The static helper can also be called directly when the caller
 * already holds concrete instances instead of providers.
 */
package com.belvevex.android.di.modules;

import android.content.Context;

import com.belvevex.android.data.api.FFApiClientV2;
import com.belvevex.android.data.repository.interfaces.AdvertisingIdRepository;
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.repository.interfaces.PushAndEmailExistingUserRepository;
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository;
import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.utils.AppVersionHelper;
import com.belvevex.android.utils.Logger;
import com.belvevex.android.utils.resources.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesUserPreferencesRepository$app_productionReleaseFactory implements Factory<UserPreferencesRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FFApiClientV2> ffApiClientV2Provider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  private final Provider<PushAndEmailExistingUserRepository> pushAndEmailExistingUserRepositoryProvider;

  private final Provider<AppVersionHelper> appVersionHelperProvider;

  // Named aaidRepositoryProvider but typed as Provider<AdvertisingIdRepository>; its value feeds
  // the module's aaidRepository parameter, eighth in order.
  private final Provider<AdvertisingIdRepository> aaidRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  public RepositoryModule_ProvidesUserPreferencesRepository$app_productionReleaseFactory(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<FFApiClientV2> ffApiClientV2Provider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<PushAndEmailExistingUserRepository> pushAndEmailExistingUserRepositoryProvider,
      Provider<AppVersionHelper> appVersionHelperProvider,
      Provider<AdvertisingIdRepository> aaidRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ffApiClientV2Provider = ffApiClientV2Provider;
    this.resourceProvider = resourceProvider;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
    this.pushAndEmailExistingUserRepositoryProvider = pushAndEmailExistingUserRepositoryProvider;
    this.appVersionHelperProvider = appVersionHelperProvider;
    this.aaidRepositoryProvider = aaidRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
  }

  @Override
  public UserPreferencesRepository get() {
    // Each provider's get() runs left to right in the order listed, from Context through
    // ErrorReportingService, so if one of them throws, the ones after it are never asked and the
    // module method is not reached.
    return providesUserPreferencesRepository$app_productionRelease(module, contextProvider.get(), ffApiClientV2Provider.get(), resourceProvider.get(), appUserOnboardingRepositoryProvider.get(), pushAndEmailExistingUserRepositoryProvider.get(), appVersionHelperProvider.get(), aaidRepositoryProvider.get(), loggerProvider.get(), errorReportingServiceProvider.get());
  }

  public static RepositoryModule_ProvidesUserPreferencesRepository$app_productionReleaseFactory create(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<FFApiClientV2> ffApiClientV2Provider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<PushAndEmailExistingUserRepository> pushAndEmailExistingUserRepositoryProvider,
      Provider<AppVersionHelper> appVersionHelperProvider,
      Provider<AdvertisingIdRepository> aaidRepositoryProvider, Provider<Logger> loggerProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider) {
    // create() is the static counterpart of the constructor and, like it, resolves no provider.
    return new RepositoryModule_ProvidesUserPreferencesRepository$app_productionReleaseFactory(module, contextProvider, ffApiClientV2Provider, resourceProvider, appUserOnboardingRepositoryProvider, pushAndEmailExistingUserRepositoryProvider, appVersionHelperProvider, aaidRepositoryProvider, loggerProvider, errorReportingServiceProvider);
  }

  public static UserPreferencesRepository providesUserPreferencesRepository$app_productionRelease(
      RepositoryModule instance, Context context, FFApiClientV2 ffApiClientV2,
      ResourceProvider resourceProvider,
      AppUserOnboardingRepository appUserOnboardingRepository,
      PushAndEmailExistingUserRepository pushAndEmailExistingUserRepository,
      AppVersionHelper appVersionHelper, AdvertisingIdRepository aaidRepository, Logger logger,
      ErrorReportingService errorReportingService) {
    // The module receives the nine values in the same order as its parameters; a null return from
    // it is turned into a NullPointerException by checkNotNullFromProvides rather than handed
    // back.
    return Preconditions.checkNotNullFromProvides(instance.providesUserPreferencesRepository$app_productionRelease(context, ffApiClientV2, resourceProvider, appUserOnboardingRepository, pushAndEmailExistingUserRepository, appVersionHelper, aaidRepository, logger, errorReportingService));
  }
}
