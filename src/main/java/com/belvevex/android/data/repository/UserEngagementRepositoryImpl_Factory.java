/*
 * Dagger factory for UserEngagementRepositoryImpl, combining a UserEngagementService, a
 * CommonFeatureStatusProvider, a UserStorage and an AppUserOnboardingRepository. get() asks each
 * of the four providers for a value in that order and passes them to newInstance, which calls the
 * repository constructor, so every get() produces a new repository object. create mirrors the
 * constructor for building the factory, and newInstance builds the repository from values already
 * resolved.
 */
package com.belvevex.android.data.repository;

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserEngagementRepositoryImpl_Factory implements Factory<UserEngagementRepositoryImpl> {
  private final Provider<UserEngagementService> userEngagementServiceProvider;

  // Bound to CommonFeatureStatusProvider rather than the FeatureStatusProvider type that App and
  // the checkout factory use, so its value comes from that type's own binding.
  private final Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  public UserEngagementRepositoryImpl_Factory(
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider) {
    this.userEngagementServiceProvider = userEngagementServiceProvider;
    this.commonFeatureStatusProvider = commonFeatureStatusProvider;
    this.userStorageProvider = userStorageProvider;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
  }

  @Override
  public UserEngagementRepositoryImpl get() {
    // A throw from any provider stops the sequence: the providers after it are not asked and no
    // repository is built.
    return newInstance(userEngagementServiceProvider.get(), commonFeatureStatusProvider.get(), userStorageProvider.get(), appUserOnboardingRepositoryProvider.get());
  }

  public static UserEngagementRepositoryImpl_Factory create(
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<CommonFeatureStatusProvider> commonFeatureStatusProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider) {
    return new UserEngagementRepositoryImpl_Factory(userEngagementServiceProvider, commonFeatureStatusProvider, userStorageProvider, appUserOnboardingRepositoryProvider);
  }

  // Takes the same four values, in the same order, as the constructor it calls.
  public static UserEngagementRepositoryImpl newInstance(
      UserEngagementService userEngagementService,
      CommonFeatureStatusProvider commonFeatureStatusProvider, UserStorage userStorage,
      AppUserOnboardingRepository appUserOnboardingRepository) {
    return new UserEngagementRepositoryImpl(userEngagementService, commonFeatureStatusProvider, userStorage, appUserOnboardingRepository);
  }
}
