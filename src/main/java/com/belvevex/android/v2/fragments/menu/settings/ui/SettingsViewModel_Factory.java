/*
 * Builds SettingsViewModel instances from seven providers captured at construction. Each get()
 * call queries every provider once and passes the values in a fixed order to newInstance, which
 * calls the view model constructor. create() builds the factory from the same seven providers in
 * the same order. Two of the dependencies carry feature data under similar names,
 * CommonFeatureStatusProvider and FeatureProviderRepository. Because their types differ, swapping
 * them in any of the three argument lists fails to compile instead of silently mixing them up.
 */
package com.belvevex.android.v2.fragments.menu.settings.ui;

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.repository.interfaces.FeatureProviderRepository;
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.utils.PermissionManager;
import com.belvevex.android.v2.fragments.menu.settings.model.repository.SettingsRepository;
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Typed by the SettingsRepository interface, so whatever implementation the binding supplies is
   * what the view model receives.
   */
  private final Provider<SettingsRepository> repositoryProvider;

  private final Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider;

  /**
   * Despite its name, this yields a FeatureProviderRepository, the same type that SettingsFragment
   * receives under the same field name.
   */
  private final Provider<FeatureProviderRepository> featureStatusProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  public SettingsViewModel_Factory(Provider<PermissionManager> permissionManagerProvider,
      Provider<SettingsRepository> repositoryProvider,
      Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider,
      Provider<FeatureProviderRepository> featureStatusProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.commonFeatureStatusProvider = commonFeatureStatusProvider;
    this.featureStatusProvider = featureStatusProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Every provider is read once per call, so two get() calls give two view models that share
    // dependencies only where a provider's binding returns the same object.
    return newInstance(permissionManagerProvider.get(), repositoryProvider.get(), commonFeatureStatusProvider.get(), featureStatusProvider.get(), userEngagementServiceProvider.get(), userPreferencesRepositoryProvider.get(), appUserOnboardingRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<SettingsRepository> repositoryProvider,
      Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider,
      Provider<FeatureProviderRepository> featureStatusProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider) {
    // The parameter order mirrors the constructor. Each parameter is a Provider of a distinct
    // type, so a reordering shows up as a type error.
    return new SettingsViewModel_Factory(permissionManagerProvider, repositoryProvider, commonFeatureStatusProvider, featureStatusProvider, userEngagementServiceProvider, userPreferencesRepositoryProvider, appUserOnboardingRepositoryProvider);
  }

  public static SettingsViewModel newInstance(PermissionManager permissionManager,
      SettingsRepository repository, CommonFeatureStatusProvider commonFeatureStatusProvider,
      FeatureProviderRepository featureStatusProvider,
      UserEngagementService userEngagementService,
      UserPreferencesRepository userPreferencesRepository,
      AppUserOnboardingRepository appUserOnboardingRepository) {
    // Skips the providers entirely and takes ready values, so a caller holding all seven
    // dependencies can build the view model without a factory.
    return new SettingsViewModel(permissionManager, repository, commonFeatureStatusProvider, featureStatusProvider, userEngagementService, userPreferencesRepository, appUserOnboardingRepository);
  }
}
