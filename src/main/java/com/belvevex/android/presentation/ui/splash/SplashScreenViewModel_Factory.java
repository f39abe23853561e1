/*
 * Builds SplashScreenViewModel instances for Dagger from eight dependencies: user, engagement and
 * onboarding repositories, an engagement service, an error-reporting service, an app-version
 * helper, settings and payment-card data. The constructor or create stores one provider for each
 * dependency. get resolves all eight at call time and passes them to newInstance, which calls the
 * view model's constructor. Each get call asks every provider again, so each view model receives
 * whatever the providers return at that moment.
 */
package com.belvevex.android.presentation.ui.splash;

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository;
import com.belvevex.android.data.repository.interfaces.UserEngagementRepository;
import com.belvevex.android.data.repository.interfaces.UserRepository;
import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.utils.AppVersionHelper;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;
import com.belvevex.android.v2.fragments.menu.settings.model.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  /**
   * Providers are kept instead of resolved values, so nothing is fetched until a view model is
   * actually requested.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  private final Provider<UserEngagementRepository> userEngagementRepositoryProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  private final Provider<AppVersionHelper> appVersionHelperProvider;

  private final Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  /**
   * Only stores the providers; no dependency is resolved here, so building the factory touches
   * none of the repositories or services.
   */
  public SplashScreenViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<UserEngagementRepository> userEngagementRepositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<AppVersionHelper> appVersionHelperProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
    this.userEngagementRepositoryProvider = userEngagementRepositoryProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.appVersionHelperProvider = appVersionHelperProvider;
    this.appUserOnboardingRepositoryProvider = appUserOnboardingRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // The eight types all differ, so passing the arguments in the wrong order fails to compile
    // instead of silently swapping dependencies.
    return newInstance(userRepositoryProvider.get(), userEngagementServiceProvider.get(), userEngagementRepositoryProvider.get(), errorReportingServiceProvider.get(), appVersionHelperProvider.get(), appUserOnboardingRepositoryProvider.get(), settingsRepositoryProvider.get(), cardsDataRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a new factory on every call, not a shared
   * one.
   */
  public static SplashScreenViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<UserEngagementRepository> userEngagementRepositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<AppVersionHelper> appVersionHelperProvider,
      Provider<AppUserOnboardingRepository> appUserOnboardingRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider) {
    return new SplashScreenViewModel_Factory(userRepositoryProvider, userEngagementServiceProvider, userEngagementRepositoryProvider, errorReportingServiceProvider, appVersionHelperProvider, appUserOnboardingRepositoryProvider, settingsRepositoryProvider, cardsDataRepositoryProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build a view model without providers;
   * get also goes through here, so construction happens in one place.
   */
  public static SplashScreenViewModel newInstance(UserRepository userRepository,
      UserEngagementService userEngagementService,
      UserEngagementRepository userEngagementRepository,
      ErrorReportingService errorReportingService, AppVersionHelper appVersionHelper,
      AppUserOnboardingRepository appUserOnboardingRepository,
      SettingsRepository settingsRepository, PaymentCardsDataRepository cardsDataRepository) {
    // A new constructor dependency on the view model needs a new provider field, a create
    // parameter and an argument here, all in the same position.
    return new SplashScreenViewModel(userRepository, userEngagementService, userEngagementRepository, errorReportingService, appVersionHelper, appUserOnboardingRepository, settingsRepository, cardsDataRepository);
  }
}
