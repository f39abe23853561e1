/*
 * A Dagger Factory that builds AuthMethodViewModel from four providers: error reporting, social
 * auth, user engagement and payment card data. The constructor, or the static create, only stores
 * the providers. Each get call asks every provider for a value and passes the four values in a
 * fixed order to newInstance, which calls the view model's constructor. Whether those values are
 * shared or new each time depends on the providers, not on this class.
 */
package com.belvevex.android.presentation.ui.auth.authMethod;

import com.belvevex.android.data.repository.interfaces.SocialAuthRepository;
import com.belvevex.android.data.repository.interfaces.UserEngagementRepository;
import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthMethodViewModel_Factory implements Factory<AuthMethodViewModel> {
  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  private final Provider<SocialAuthRepository> socialRepositoryProvider;

  private final Provider<UserEngagementRepository> userEngagementRepositoryProvider;

  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  // Keeps the providers without calling them, so no dependency is built until get runs.
  public AuthMethodViewModel_Factory(
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<SocialAuthRepository> socialRepositoryProvider,
      Provider<UserEngagementRepository> userEngagementRepositoryProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider) {
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.socialRepositoryProvider = socialRepositoryProvider;
    this.userEngagementRepositoryProvider = userEngagementRepositoryProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
  }

  @Override
  public AuthMethodViewModel get() {
    // Each call builds a new view model because the factory caches nothing. The argument order
    // here must match newInstance and the AuthMethodViewModel constructor.
    return newInstance(errorReportingServiceProvider.get(), socialRepositoryProvider.get(), userEngagementRepositoryProvider.get(), cardsDataRepositoryProvider.get());
  }

  // Static equivalent of the constructor, taking the same four providers in the same order.
  public static AuthMethodViewModel_Factory create(
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<SocialAuthRepository> socialRepositoryProvider,
      Provider<UserEngagementRepository> userEngagementRepositoryProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider) {
    return new AuthMethodViewModel_Factory(errorReportingServiceProvider, socialRepositoryProvider, userEngagementRepositoryProvider, cardsDataRepositoryProvider);
  }

  // Lets a caller that already holds the four dependencies build the view model without going
  // through providers.
  public static AuthMethodViewModel newInstance(ErrorReportingService errorReportingService,
      SocialAuthRepository socialRepository, UserEngagementRepository userEngagementRepository,
      PaymentCardsDataRepository cardsDataRepository) {
    return new AuthMethodViewModel(errorReportingService, socialRepository, userEngagementRepository, cardsDataRepository);
  }
}
