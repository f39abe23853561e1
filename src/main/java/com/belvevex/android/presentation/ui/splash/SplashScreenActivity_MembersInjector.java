/*
 * Sets the appUserOnboardingRepository field of a SplashScreenActivity under Dagger's
 * MembersInjector contract. The constructor or create captures one provider, and each
 * injectMembers call takes a repository from it and hands it to the static setter.
 */
package com.belvevex.android.presentation.ui.splash;

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider) {
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider) {
    return new SplashScreenActivity_MembersInjector(appUserOnboardingRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // The provider is asked again on every call, so whether activities share one repository
    // depends on how the provider is scoped.
    injectAppUserOnboardingRepository(instance, appUserOnboardingRepositoryProvider.get());
  }

  public static void injectAppUserOnboardingRepository(SplashScreenActivity instance,
      AppUserOnboardingRepository appUserOnboardingRepository) {
    // Assigns the field from another class, so the activity's field must not be private.
    instance.appUserOnboardingRepository = appUserOnboardingRepository;
  }
}
