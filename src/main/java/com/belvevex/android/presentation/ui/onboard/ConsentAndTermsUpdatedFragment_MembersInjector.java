/*
 * Fills five injectable fields of a ConsentAndTermsUpdatedFragment: error reporting, feature
 * status, the onboarding and preferences repositories, and user storage. An instance holds one
 * Provider per field. injectMembers asks each provider for a value and passes it to a static
 * setter that assigns the field directly, so those fields cannot be private. The setters are
 * public and static, so a single field can also be set on its own without the injector.
 */
package com.belvevex.android.presentation.ui.onboard;

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository;
import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsentAndTermsUpdatedFragment_MembersInjector implements MembersInjector<ConsentAndTermsUpdatedFragment> {
  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  private final Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Keeps the providers without calling them, so no dependency is created until injectMembers
   * runs.
   */
  public ConsentAndTermsUpdatedFragment_MembersInjector(
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<UserStorage> userStorageProvider) {
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.commonFeatureStatusProvider = commonFeatureStatusProvider;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.userStorageProvider = userStorageProvider;
  }

  /**
   * Static entry point equivalent to the constructor; each call returns a new injector wrapping
   * the same providers.
   */
  public static MembersInjector<ConsentAndTermsUpdatedFragment> create(
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<UserStorage> userStorageProvider) {
    return new ConsentAndTermsUpdatedFragment_MembersInjector(errorReportingServiceProvider, commonFeatureStatusProvider, appUserOnboardingRepositoryProvider, userPreferencesRepositoryProvider, userStorageProvider);
  }

  /**
   * Needs a non-null instance; a null one fails with NullPointerException at the first setter,
   * after the first provider has already been called.
   */
  @Override
  public void injectMembers(ConsentAndTermsUpdatedFragment instance) {
    // Fields are set in this fixed order, error reporting first and user storage last. If a
    // provider throws, the fields after it stay unset while the earlier ones keep their new
    // values.
    injectErrorReportingService(instance, errorReportingServiceProvider.get());
    injectCommonFeatureStatusProvider(instance, commonFeatureStatusProvider.get());
    injectAppUserOnboardingRepository(instance, appUserOnboardingRepositoryProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    injectUserStorage(instance, userStorageProvider.get());
  }

  /**
   * Overwrites the field with whatever is passed, null included, with no check.
   */
  public static void injectErrorReportingService(ConsentAndTermsUpdatedFragment instance,
      ErrorReportingService errorReportingService) {
    instance.errorReportingService = errorReportingService;
  }

  public static void injectCommonFeatureStatusProvider(ConsentAndTermsUpdatedFragment instance,
      CommonFeatureStatusProvider commonFeatureStatusProvider) {
    instance.commonFeatureStatusProvider = commonFeatureStatusProvider;
  }

  public static void injectAppUserOnboardingRepository(ConsentAndTermsUpdatedFragment instance,
      AppUserOnboardingRepository appUserOnboardingRepository) {
    instance.appUserOnboardingRepository = appUserOnboardingRepository;
  }

  public static void injectUserPreferencesRepository(ConsentAndTermsUpdatedFragment instance,
      UserPreferencesRepository userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  /**
   * Like the other setters, it replaces any earlier value, so calling injectMembers twice leaves
   * the second set of values in place.
   */
  public static void injectUserStorage(ConsentAndTermsUpdatedFragment instance,
      UserStorage userStorage) {
    instance.userStorage = userStorage;
  }
}
