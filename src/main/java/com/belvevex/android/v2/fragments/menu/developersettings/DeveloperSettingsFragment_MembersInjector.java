/*
 * Populates the eight dependency fields of an existing DeveloperSettingsFragment. The constructor
 * and create only store providers. injectMembers then resolves each provider once and hands the
 * value to a matching static inject method, which writes the fragment's non-private field. Besides
 * UserStorage and DailyEvent, the dependencies are repositories for the advertising ID,
 * onboarding, features and user preferences, plus an error reporting service and consent shared
 * preferences.
 */
package com.belvevex.android.v2.fragments.menu.developersettings;

import com.belvevex.android.data.repository.interfaces.AdvertisingIdRepository;
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.repository.interfaces.FeatureProviderRepository;
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository;
import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentSharedPreferences;
import com.belvevex.android.utils.DailyEvent;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeveloperSettingsFragment_MembersInjector implements MembersInjector<DeveloperSettingsFragment> {
  private final Provider<UserStorage> userStorageProvider;

  /**
   * Supplies the AdvertisingIdRepository. The field and its inject method use the aaid naming, so
   * injectAaidRepository is the setter for the fragment's aaidRepository field.
   */
  private final Provider<AdvertisingIdRepository> aaidRepositoryProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  private final Provider<ConsentSharedPreferences> consentSharedPreferencesProvider;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  /**
   * Holds a provider of FeatureProviderRepository, whose value goes into the fragment's
   * localFeatureProvider field.
   */
  private final Provider<FeatureProviderRepository> localFeatureProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<DailyEvent> dailyEventProvider;

  /**
   * Parameters here, in create and in the field list share one order. All eight Provider types
   * differ, so a mismatched assignment would fail to compile rather than cross-wire fields.
   */
  public DeveloperSettingsFragment_MembersInjector(Provider<UserStorage> userStorageProvider,
      Provider<AdvertisingIdRepository> aaidRepositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<ConsentSharedPreferences> consentSharedPreferencesProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<FeatureProviderRepository> localFeatureProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<DailyEvent> dailyEventProvider) {
    this.userStorageProvider = userStorageProvider;
    this.aaidRepositoryProvider = aaidRepositoryProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.consentSharedPreferencesProvider = consentSharedPreferencesProvider;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
    this.localFeatureProvider = localFeatureProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.dailyEventProvider = dailyEventProvider;
  }

  /**
   * Static entry point that returns the injector typed as MembersInjector, so callers depend only
   * on that interface.
   */
  public static MembersInjector<DeveloperSettingsFragment> create(
      Provider<UserStorage> userStorageProvider,
      Provider<AdvertisingIdRepository> aaidRepositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<ConsentSharedPreferences> consentSharedPreferencesProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<FeatureProviderRepository> localFeatureProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<DailyEvent> dailyEventProvider) {
    return new DeveloperSettingsFragment_MembersInjector(userStorageProvider, aaidRepositoryProvider, errorReportingServiceProvider, consentSharedPreferencesProvider, appUserOnboardingRepositoryProvider, localFeatureProvider, userPreferencesRepositoryProvider, dailyEventProvider);
  }

  @Override
  public void injectMembers(DeveloperSettingsFragment instance) {
    // Each of the eight providers is called once per injectMembers call, in field order. If one
    // throws, the fields before it are already set and the later ones keep their previous values.
    injectUserStorage(instance, userStorageProvider.get());
    injectAaidRepository(instance, aaidRepositoryProvider.get());
    injectErrorReportingService(instance, errorReportingServiceProvider.get());
    injectConsentSharedPreferences(instance, consentSharedPreferencesProvider.get());
    injectAppUserOnboardingRepository(instance, appUserOnboardingRepositoryProvider.get());
    injectLocalFeatureProvider(instance, localFeatureProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    injectDailyEvent(instance, dailyEventProvider.get());
  }

  /**
   * Each inject method is a bare assignment with no null check, and any of them can be used alone
   * to set just one field.
   */
  public static void injectUserStorage(DeveloperSettingsFragment instance, UserStorage userStorage) {
    instance.userStorage = userStorage;
  }

  public static void injectAaidRepository(DeveloperSettingsFragment instance,
      AdvertisingIdRepository aaidRepository) {
    instance.aaidRepository = aaidRepository;
  }

  public static void injectErrorReportingService(DeveloperSettingsFragment instance,
      ErrorReportingService errorReportingService) {
    instance.errorReportingService = errorReportingService;
  }

  public static void injectConsentSharedPreferences(DeveloperSettingsFragment instance,
      ConsentSharedPreferences consentSharedPreferences) {
    instance.consentSharedPreferences = consentSharedPreferences;
  }

  public static void injectAppUserOnboardingRepository(DeveloperSettingsFragment instance,
      AppUserOnboardingRepository appUserOnboardingRepository) {
    instance.appUserOnboardingRepository = appUserOnboardingRepository;
  }

  public static void injectLocalFeatureProvider(DeveloperSettingsFragment instance,
      FeatureProviderRepository localFeatureProvider) {
    instance.localFeatureProvider = localFeatureProvider;
  }

  public static void injectUserPreferencesRepository(DeveloperSettingsFragment instance,
      UserPreferencesRepository userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  /**
   * The final step of injectMembers; once it returns, all eight fields hold the values their
   * providers returned on this call.
   */
  public static void injectDailyEvent(DeveloperSettingsFragment instance,
      DailyEvent dailyEvent) {
    instance.dailyEvent = dailyEvent;
  }
}
