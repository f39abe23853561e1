/*
 * Builds ConsentManagementViewModel instances from ten injected providers. They cover logging,
 * user storage, the advertising id, consent preferences, the engagement and error reporting
 * services, the onboarding repository, FFMParticle, ConsentHelper and a coroutine dispatcher. The
 * constructor and create() only store the providers. get() resolves all ten and forwards them to
 * newInstance, the one place that calls the view model constructor. The argument order in get(),
 * in newInstance and in the view model constructor has to stay in step.
 */
package com.belvevex.android.presentation.ui.shared.consentmanagement;

import com.belvevex.android.data.repository.interfaces.AdvertisingIdRepository;
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.mParticle.FFMParticle;
import com.belvevex.android.utils.ConsentHelper;
import com.belvevex.android.utils.Logger;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConsentManagementViewModel_Factory implements Factory<ConsentManagementViewModel> {
  /**
   * Every provider field is final and assigned once in the constructor, in the same order as the
   * parameters.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<AdvertisingIdRepository> advertisingIdProvider;

  /**
   * Some field names differ from the view model's parameter names: advertisingIdProvider feeds
   * advertisingIdRepository, sharedPreferencesProvider feeds a ConsentSharedPreferences, and
   * mParticleProvider feeds an FFMParticle. Match them by type and position, not by name.
   */
  private final Provider<ConsentSharedPreferences> sharedPreferencesProvider;

  private final Provider<UserEngagementService> engagementServiceProvider;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  private final Provider<FFMParticle> mParticleProvider;

  private final Provider<ConsentHelper> consentHelperProvider;

  /**
   * The dispatcher comes from the graph rather than being fixed here, so the view model receives
   * whichever CoroutineDispatcher is bound there.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ConsentManagementViewModel_Factory(Provider<Logger> loggerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AdvertisingIdRepository> advertisingIdProvider,
      Provider<ConsentSharedPreferences> sharedPreferencesProvider,
      Provider<UserEngagementService> engagementServiceProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<FFMParticle> mParticleProvider, Provider<ConsentHelper> consentHelperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.loggerProvider = loggerProvider;
    this.userStorageProvider = userStorageProvider;
    this.advertisingIdProvider = advertisingIdProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.engagementServiceProvider = engagementServiceProvider;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.mParticleProvider = mParticleProvider;
    this.consentHelperProvider = consentHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ConsentManagementViewModel get() {
    // Resolves the ten providers left to right on every call. How long each returned object lives
    // follows its own binding's scope, not this factory.
    return newInstance(loggerProvider.get(), userStorageProvider.get(), advertisingIdProvider.get(), sharedPreferencesProvider.get(), engagementServiceProvider.get(), appUserOnboardingRepositoryProvider.get(), errorReportingServiceProvider.get(), mParticleProvider.get(), consentHelperProvider.get(), dispatcherProvider.get());
  }

  public static ConsentManagementViewModel_Factory create(Provider<Logger> loggerProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AdvertisingIdRepository> advertisingIdProvider,
      Provider<ConsentSharedPreferences> sharedPreferencesProvider,
      Provider<UserEngagementService> engagementServiceProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<FFMParticle> mParticleProvider, Provider<ConsentHelper> consentHelperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Same result as the constructor: a factory that keeps the ten providers without resolving any
    // of them.
    return new ConsentManagementViewModel_Factory(loggerProvider, userStorageProvider, advertisingIdProvider, sharedPreferencesProvider, engagementServiceProvider, appUserOnboardingRepositoryProvider, errorReportingServiceProvider, mParticleProvider, consentHelperProvider, dispatcherProvider);
  }

  /**
   * Static, so the view model can be built from ready values without going through providers at
   * all.
   */
  public static ConsentManagementViewModel newInstance(Logger logger, UserStorage userStorage,
      AdvertisingIdRepository advertisingIdRepository,
      ConsentSharedPreferences sharedPreferences, UserEngagementService engagementService,
      AppUserOnboardingRepository appUserOnboardingRepository,
      ErrorReportingService errorReportingService, FFMParticle mParticle,
      ConsentHelper consentHelper, CoroutineDispatcher dispatcher) {
    return new ConsentManagementViewModel(logger, userStorage, advertisingIdRepository, sharedPreferences, engagementService, appUserOnboardingRepository, errorReportingService, mParticle, consentHelper, dispatcher);
  }
}
