/*
 * Builds PushAndEmailExistingUserViewModel instances for the dependency graph from six injected
 * providers. The constructor and the static create method only store the providers. Nothing is
 * resolved until get() runs, which pulls one value from each provider and passes the six values to
 * newInstance. newInstance is the one place that calls the view model constructor, so the argument
 * order there must match that constructor: permission manager, push-and-email repository,
 * onboarding repository, engagement service, user storage, then preferences repository.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser;

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.repository.interfaces.PushAndEmailExistingUserRepository;
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.utils.PermissionManager;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushAndEmailExistingUserViewModel_Factory implements Factory<PushAndEmailExistingUserViewModel> {
  /**
   * Each provider field is final and set once in the constructor. The order of the six fields
   * mirrors the argument order used in get() and newInstance.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<PushAndEmailExistingUserRepository> repositoryProvider;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public PushAndEmailExistingUserViewModel_Factory(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PushAndEmailExistingUserRepository> repositoryProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
    this.userStorageProvider = userStorageProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public PushAndEmailExistingUserViewModel get() {
    // Calls the providers left to right on every get(). Whether a call returns a shared object or
    // a fresh one depends on how the binding behind that provider is scoped, not on this class.
    return newInstance(permissionManagerProvider.get(), repositoryProvider.get(), appUserOnboardingRepositoryProvider.get(), userEngagementServiceProvider.get(), userStorageProvider.get(), userPreferencesRepositoryProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, returning a factory that holds the
   * six providers unchanged.
   */
  public static PushAndEmailExistingUserViewModel_Factory create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PushAndEmailExistingUserRepository> repositoryProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new PushAndEmailExistingUserViewModel_Factory(permissionManagerProvider, repositoryProvider, appUserOnboardingRepositoryProvider, userEngagementServiceProvider, userStorageProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Static, so code that already holds the six dependencies can build the view model directly
   * without wrapping them in providers.
   */
  public static PushAndEmailExistingUserViewModel newInstance(PermissionManager permissionManager,
      PushAndEmailExistingUserRepository repository,
      AppUserOnboardingRepository appUserOnboardingRepository,
      UserEngagementService userEngagementService, UserStorage userStorage,
      UserPreferencesRepository userPreferencesRepository) {
    return new PushAndEmailExistingUserViewModel(permissionManager, repository, appUserOnboardingRepository, userEngagementService, userStorage, userPreferencesRepository);
  }
}
