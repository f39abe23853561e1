/*
 * Builds PushAndEmailViewModel instances from seven dependencies: a permission manager, the
 * push-and-email repository, the engagement and error-reporting services, the onboarding and
 * preferences repositories, and user storage. The factory keeps one Provider per constructor
 * argument. get resolves all seven and passes them to newInstance, which calls the view model
 * constructor. Because get always goes through new, every call yields a separate view model, while
 * the dependency objects are whatever each provider returns.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermission;

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.repository.interfaces.PushAndEmailRepository;
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository;
import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.utils.PermissionManager;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushAndEmailViewModel_Factory implements Factory<PushAndEmailViewModel> {
  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * Supplies the PushAndEmailRepository that becomes the constructor's repository argument.
   */
  private final Provider<PushAndEmailRepository> repositoryProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Only stores the providers; no dependency or view model is created here.
   */
  public PushAndEmailViewModel_Factory(Provider<PermissionManager> permissionManagerProvider,
      Provider<PushAndEmailRepository> repositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<UserStorage> userStorageProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.userStorageProvider = userStorageProvider;
  }

  /**
   * Each call resolves the providers again rather than reusing values from an earlier call.
   */
  @Override
  public PushAndEmailViewModel get() {
    // Providers are called left to right in constructor order, so the permission manager is
    // resolved first. If any provider throws, no view model is built and the values resolved
    // before it go unused.
    return newInstance(permissionManagerProvider.get(), repositoryProvider.get(), userEngagementServiceProvider.get(), errorReportingServiceProvider.get(), appUserOnboardingRepositoryProvider.get(), userPreferencesRepositoryProvider.get(), userStorageProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers in the same order.
   */
  public static PushAndEmailViewModel_Factory create(Provider<PermissionManager> permissionManagerProvider,
      Provider<PushAndEmailRepository> repositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<UserStorage> userStorageProvider) {
    return new PushAndEmailViewModel_Factory(permissionManagerProvider, repositoryProvider, userEngagementServiceProvider, errorReportingServiceProvider, appUserOnboardingRepositoryProvider, userPreferencesRepositoryProvider, userStorageProvider);
  }

  /**
   * Direct construction path for callers that already hold resolved dependencies. It passes them
   * to the constructor unchanged, with no null check of its own.
   */
  public static PushAndEmailViewModel newInstance(PermissionManager permissionManager,
      PushAndEmailRepository repository, UserEngagementService userEngagementService,
      ErrorReportingService errorReportingService,
      AppUserOnboardingRepository appUserOnboardingRepository,
      UserPreferencesRepository userPreferencesRepository, UserStorage userStorage) {
    return new PushAndEmailViewModel(permissionManager, repository, userEngagementService, errorReportingService, appUserOnboardingRepository, userPreferencesRepository, userStorage);
  }
}
