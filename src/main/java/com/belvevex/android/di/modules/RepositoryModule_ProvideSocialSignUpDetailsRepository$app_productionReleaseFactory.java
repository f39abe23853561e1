/*
 * Supplies a SocialSignUpRepository from an AppUserOnboardingRepository, a UserEngagementService
 * and a UserStorage, each resolved through its Provider inside get(). The resolved values and the
 * stored RepositoryModule go to the static provide method. That method calls the module's
 * provideSocialSignUpDetailsRepository$app_productionRelease and throws NullPointerException if it
 * returns null. The factory stores only its constructor arguments and builds a fresh value through
 * the module on every get().
 */
package com.belvevex.android.di.modules;

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.repository.interfaces.SocialSignUpRepository;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSocialSignUpDetailsRepository$app_productionReleaseFactory implements Factory<SocialSignUpRepository> {
  private final RepositoryModule module;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  private final Provider<UserStorage> userStorageProvider;

  public RepositoryModule_ProvideSocialSignUpDetailsRepository$app_productionReleaseFactory(
      RepositoryModule module,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<UserStorage> userStorageProvider) {
    // Stores the providers without invoking them, so constructing the factory triggers no
    // dependency creation.
    this.module = module;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public SocialSignUpRepository get() {
    // The providers run left to right: onboarding, engagement, storage. One that throws prevents
    // the rest from running and skips the module call.
    return provideSocialSignUpDetailsRepository$app_productionRelease(module, appUserOnboardingRepositoryProvider.get(), userEngagementServiceProvider.get(), userStorageProvider.get());
  }

  public static RepositoryModule_ProvideSocialSignUpDetailsRepository$app_productionReleaseFactory create(
      RepositoryModule module,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<UserStorage> userStorageProvider) {
    return new RepositoryModule_ProvideSocialSignUpDetailsRepository$app_productionReleaseFactory(module, appUserOnboardingRepositoryProvider, userEngagementServiceProvider, userStorageProvider);
  }

  /**
   * Distinct parameter types mean a misordered call fails to compile.
   */
  public static SocialSignUpRepository provideSocialSignUpDetailsRepository$app_productionRelease(
      RepositoryModule instance, AppUserOnboardingRepository appUserOnboardingRepository,
      UserEngagementService userEngagementService, UserStorage userStorage) {
    // Returns the module's value unchanged once it is confirmed non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideSocialSignUpDetailsRepository$app_productionRelease(appUserOnboardingRepository, userEngagementService, userStorage));
  }
}
