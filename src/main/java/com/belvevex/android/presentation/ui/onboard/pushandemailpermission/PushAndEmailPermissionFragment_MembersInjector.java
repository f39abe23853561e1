/*
 * Fills three fields of a PushAndEmailPermissionFragment: the user preferences repository, user
 * storage and the onboarding repository. The constructor and create only store providers.
 * injectMembers resolves each provider at call time and hands the value to a matching public
 * static setter. That setter assigns the field directly, so the fields must be visible within this
 * package.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermission;

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushAndEmailPermissionFragment_MembersInjector implements MembersInjector<PushAndEmailPermissionFragment> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  /**
   * Does not call the providers.
   */
  public PushAndEmailPermissionFragment_MembersInjector(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.userStorageProvider = userStorageProvider;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
  }

  /**
   * Returns a new injector on each call, wrapping the given providers unchanged.
   */
  public static MembersInjector<PushAndEmailPermissionFragment> create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider) {
    return new PushAndEmailPermissionFragment_MembersInjector(userPreferencesRepositoryProvider, userStorageProvider, appUserOnboardingRepositoryProvider);
  }

  @Override
  public void injectMembers(PushAndEmailPermissionFragment instance) {
    // Resolution follows this order, with preferences first. If the user storage provider fails,
    // only the preferences field has been assigned.
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    injectUserStorage(instance, userStorageProvider.get());
    injectAppUserOnboardingRepository(instance, appUserOnboardingRepositoryProvider.get());
  }

  public static void injectUserPreferencesRepository(PushAndEmailPermissionFragment instance,
      UserPreferencesRepository userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  public static void injectUserStorage(PushAndEmailPermissionFragment instance,
      UserStorage userStorage) {
    instance.userStorage = userStorage;
  }

  /**
   * Replaces any earlier value, so a repeated injectMembers call leaves the newest provider values
   * in the fields.
   */
  public static void injectAppUserOnboardingRepository(PushAndEmailPermissionFragment instance,
      AppUserOnboardingRepository appUserOnboardingRepository) {
    instance.appUserOnboardingRepository = appUserOnboardingRepository;
  }
}
