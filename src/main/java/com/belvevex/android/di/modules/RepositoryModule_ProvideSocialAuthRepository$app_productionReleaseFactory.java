/*
 * Produces a SocialAuthRepository from five collaborators: UserRepository, UserEngagementService,
 * UserStorage, PaymentCardsDataRepository and UserPreferencesRepository. Each is wrapped in a
 * Provider and resolved only when get() is called. get() hands the resolved values and the stored
 * RepositoryModule to the static provide method. That method forwards them to the module and
 * throws NullPointerException if the module returns null. Nothing is cached, so every get() makes
 * a new module call.
 */
package com.belvevex.android.di.modules;

import com.belvevex.android.data.repository.interfaces.SocialAuthRepository;
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository;
import com.belvevex.android.data.repository.interfaces.UserRepository;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSocialAuthRepository$app_productionReleaseFactory implements Factory<SocialAuthRepository> {
  private final RepositoryModule module;

  /**
   * Typed as the UserRepository interface, so any bound implementation is accepted here.
   */
  private final Provider<UserRepository> userRepositoryImplProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public RepositoryModule_ProvideSocialAuthRepository$app_productionReleaseFactory(
      RepositoryModule module, Provider<UserRepository> userRepositoryImplProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    // Only stores the providers; no dependency is created until get().
    this.module = module;
    this.userRepositoryImplProvider = userRepositoryImplProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
    this.userStorageProvider = userStorageProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public SocialAuthRepository get() {
    // Resolution follows argument order: user repository, engagement service, user storage, cards
    // data, then preferences. A provider that throws stops the ones after it, and no repository is
    // built.
    return provideSocialAuthRepository$app_productionRelease(module, userRepositoryImplProvider.get(), userEngagementServiceProvider.get(), userStorageProvider.get(), cardsDataRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  /**
   * Mirrors the constructor's parameters and their order exactly.
   */
  public static RepositoryModule_ProvideSocialAuthRepository$app_productionReleaseFactory create(
      RepositoryModule module, Provider<UserRepository> userRepositoryImplProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new RepositoryModule_ProvideSocialAuthRepository$app_productionReleaseFactory(module, userRepositoryImplProvider, userEngagementServiceProvider, userStorageProvider, cardsDataRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Each parameter has a distinct type, so a reordered call fails to compile instead of passing
   * the wrong object. The module's result is returned only once it is confirmed non-null.
   */
  public static SocialAuthRepository provideSocialAuthRepository$app_productionRelease(
      RepositoryModule instance, UserRepository userRepository,
      UserEngagementService userEngagementService, UserStorage userStorage,
      PaymentCardsDataRepository cardsDataRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSocialAuthRepository$app_productionRelease(userRepository, userEngagementService, userStorage, cardsDataRepository, userPreferencesRepository));
  }
}
