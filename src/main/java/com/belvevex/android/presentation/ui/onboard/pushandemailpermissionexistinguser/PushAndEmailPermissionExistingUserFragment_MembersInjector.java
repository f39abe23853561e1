/*
 * Fills the three injectable fields of PushAndEmailPermissionExistingUserFragment on a fragment
 * object that already exists. injectMembers reads one value from each stored provider and assigns
 * it through the three static inject methods. Those methods write the fields directly, so the
 * fields have to stay visible to this package; making any of them private would stop this class
 * from compiling.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser;

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushAndEmailPermissionExistingUserFragment_MembersInjector implements MembersInjector<PushAndEmailPermissionExistingUserFragment> {
  /**
   * The three providers are stored as given and only read inside injectMembers.
   */
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  public PushAndEmailPermissionExistingUserFragment_MembersInjector(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.userStorageProvider = userStorageProvider;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. It behaves the same as calling
   * the constructor.
   */
  public static MembersInjector<PushAndEmailPermissionExistingUserFragment> create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider) {
    return new PushAndEmailPermissionExistingUserFragment_MembersInjector(userPreferencesRepositoryProvider, userStorageProvider, appUserOnboardingRepositoryProvider);
  }

  @Override
  public void injectMembers(PushAndEmailPermissionExistingUserFragment instance) {
    // Assigns the fields in a fixed order: preferences repository, then user storage, then
    // onboarding repository. A provider that throws leaves the fields after it unassigned.
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    injectUserStorage(instance, userStorageProvider.get());
    injectAppUserOnboardingRepository(instance, appUserOnboardingRepositoryProvider.get());
  }

  /**
   * Static and provider-free, so a caller holding a ready value can set this one field without
   * going through injectMembers. The same holds for the two setters below.
   */
  public static void injectUserPreferencesRepository(
      PushAndEmailPermissionExistingUserFragment instance,
      UserPreferencesRepository userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  public static void injectUserStorage(PushAndEmailPermissionExistingUserFragment instance,
      UserStorage userStorage) {
    instance.userStorage = userStorage;
  }

  public static void injectAppUserOnboardingRepository(
      PushAndEmailPermissionExistingUserFragment instance,
      AppUserOnboardingRepository appUserOnboardingRepository) {
    instance.appUserOnboardingRepository = appUserOnboardingRepository;
  }
}
