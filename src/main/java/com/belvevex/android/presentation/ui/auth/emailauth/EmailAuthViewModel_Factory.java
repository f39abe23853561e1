/*
 * A Dagger Factory that builds EmailAuthViewModel from four providers: email auth repository,
 * error reporting, validation helper and user engagement. The constructor, or the static create,
 * stores the providers untouched. Each get call pulls one value from every provider and hands
 * them, in that fixed order, to newInstance, which calls the view model's constructor. Whether a
 * dependency is reused across calls depends on its provider, not on this class.
 */
package com.belvevex.android.presentation.ui.auth.emailauth;

import com.belvevex.android.data.repository.interfaces.EmailAuthRepository;
import com.belvevex.android.data.repository.interfaces.UserEngagementRepository;
import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.utils.ValidationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmailAuthViewModel_Factory implements Factory<EmailAuthViewModel> {
  private final Provider<EmailAuthRepository> emailAuthRepositoryProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  private final Provider<ValidationHelper> validationHelperProvider;

  private final Provider<UserEngagementRepository> userEngagementRepositoryProvider;

  // Only stores the providers; nothing is resolved until get runs.
  public EmailAuthViewModel_Factory(Provider<EmailAuthRepository> emailAuthRepositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<ValidationHelper> validationHelperProvider,
      Provider<UserEngagementRepository> userEngagementRepositoryProvider) {
    this.emailAuthRepositoryProvider = emailAuthRepositoryProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.validationHelperProvider = validationHelperProvider;
    this.userEngagementRepositoryProvider = userEngagementRepositoryProvider;
  }

  @Override
  public EmailAuthViewModel get() {
    // Each call builds a new view model because nothing is cached. The argument order must match
    // newInstance and the EmailAuthViewModel constructor.
    return newInstance(emailAuthRepositoryProvider.get(), errorReportingServiceProvider.get(), validationHelperProvider.get(), userEngagementRepositoryProvider.get());
  }

  // Static equivalent of the constructor, taking the same providers in the same order.
  public static EmailAuthViewModel_Factory create(
      Provider<EmailAuthRepository> emailAuthRepositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<ValidationHelper> validationHelperProvider,
      Provider<UserEngagementRepository> userEngagementRepositoryProvider) {
    return new EmailAuthViewModel_Factory(emailAuthRepositoryProvider, errorReportingServiceProvider, validationHelperProvider, userEngagementRepositoryProvider);
  }

  // Lets a caller that already holds the four dependencies build the view model without going
  // through providers.
  public static EmailAuthViewModel newInstance(EmailAuthRepository emailAuthRepository,
      ErrorReportingService errorReportingService, ValidationHelper validationHelper,
      UserEngagementRepository userEngagementRepository) {
    return new EmailAuthViewModel(emailAuthRepository, errorReportingService, validationHelper, userEngagementRepository);
  }
}
