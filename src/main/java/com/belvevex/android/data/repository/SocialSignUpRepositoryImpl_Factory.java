/*
 * Dagger factory for SocialSignUpRepositoryImpl, which needs an Auth0Manager, an
 * AppUserOnboardingRepository, a UserEngagementService and a UserStorage. get() resolves the four
 * providers in that order and passes the values to newInstance, producing a new repository on each
 * call. create and newInstance give static routes to the factory and the repository, using the
 * same argument order.
 */
package com.belvevex.android.data.repository;

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.authentication.Auth0Manager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SocialSignUpRepositoryImpl_Factory implements Factory<SocialSignUpRepositoryImpl> {
  private final Provider<Auth0Manager> auth0ManagerProvider;

  // Typed as the AppUserOnboardingRepository interface, so the repository receives whatever
  // binding of that interface the graph supplies.
  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryImplProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  private final Provider<UserStorage> userStorageProvider;

  public SocialSignUpRepositoryImpl_Factory(Provider<Auth0Manager> auth0ManagerProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryImplProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<UserStorage> userStorageProvider) {
    this.auth0ManagerProvider = auth0ManagerProvider;
    this.appUserOnboardingRepositoryImplProvider = appUserOnboardingRepositoryImplProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public SocialSignUpRepositoryImpl get() {
    // If any provider throws, the later ones are not asked and no repository is created.
    return newInstance(auth0ManagerProvider.get(), appUserOnboardingRepositoryImplProvider.get(), userEngagementServiceProvider.get(), userStorageProvider.get());
  }

  public static SocialSignUpRepositoryImpl_Factory create(
      Provider<Auth0Manager> auth0ManagerProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryImplProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<UserStorage> userStorageProvider) {
    return new SocialSignUpRepositoryImpl_Factory(auth0ManagerProvider, appUserOnboardingRepositoryImplProvider, userEngagementServiceProvider, userStorageProvider);
  }

  // Builds the repository straight from resolved values, bypassing the providers.
  public static SocialSignUpRepositoryImpl newInstance(Auth0Manager auth0Manager,
      AppUserOnboardingRepository appUserOnboardingRepositoryImpl,
      UserEngagementService userEngagementService, UserStorage userStorage) {
    return new SocialSignUpRepositoryImpl(auth0Manager, appUserOnboardingRepositoryImpl, userEngagementService, userStorage);
  }
}
