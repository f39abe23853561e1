/*
 * Produces an EmailAuthRepository from six collaborators: a UserRepository, UserStorage,
 * AppUserOnboardingRepository, UserEngagementService, PaymentCardsDataRepository and
 * UserPreferencesRepository. Each is held as a Provider and resolved only inside get(), which then
 * calls the static provide method with the stored RepositoryModule. That method forwards all six
 * to the module and throws NullPointerException if the module returns null. No value is cached, so
 * repeated get() calls rebuild the repository through the module each time.
 */
package com.belvevex.android.di.modules;

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.repository.interfaces.EmailAuthRepository;
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository;
import com.belvevex.android.data.repository.interfaces.UserRepository;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideEmailAuthRepository$app_productionReleaseFactory implements Factory<EmailAuthRepository> {
  private final RepositoryModule module;

  /**
   * Typed only as the UserRepository interface, so whatever UserRepository binding the graph
   * supplies is accepted here.
   */
  private final Provider<UserRepository> userRepositoryImplProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public RepositoryModule_ProvideEmailAuthRepository$app_productionReleaseFactory(
      RepositoryModule module, Provider<UserRepository> userRepositoryImplProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    // Stores the providers without calling them, so constructing the factory creates none of the
    // six dependencies; they are resolved only in get().
    this.module = module;
    this.userRepositoryImplProvider = userRepositoryImplProvider;
    this.userStorageProvider = userStorageProvider;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public EmailAuthRepository get() {
    // Arguments are evaluated left to right, so the resolution order is user repository, user
    // storage, onboarding, engagement, cards data, then preferences. If one provider throws, the
    // later ones are never called and no repository is built.
    return provideEmailAuthRepository$app_productionRelease(module, userRepositoryImplProvider.get(), userStorageProvider.get(), appUserOnboardingRepositoryProvider.get(), userEngagementServiceProvider.get(), cardsDataRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor, and that provider order fixes
   * the order in which get() passes values on.
   */
  public static RepositoryModule_ProvideEmailAuthRepository$app_productionReleaseFactory create(
      RepositoryModule module, Provider<UserRepository> userRepositoryImplProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new RepositoryModule_ProvideEmailAuthRepository$app_productionReleaseFactory(module, userRepositoryImplProvider, userStorageProvider, appUserOnboardingRepositoryProvider, userEngagementServiceProvider, cardsDataRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * The parameter order mirrors the module method exactly. Because every parameter has a distinct
   * type, a swapped argument fails to compile instead of wiring the wrong object.
   */
  public static EmailAuthRepository provideEmailAuthRepository$app_productionRelease(
      RepositoryModule instance, UserRepository userRepository, UserStorage userStorage,
      AppUserOnboardingRepository appUserOnboardingRepository,
      UserEngagementService userEngagementService,
      PaymentCardsDataRepository cardsDataRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideEmailAuthRepository$app_productionRelease(userRepository, userStorage, appUserOnboardingRepository, userEngagementService, cardsDataRepository, userPreferencesRepository));
  }
}
