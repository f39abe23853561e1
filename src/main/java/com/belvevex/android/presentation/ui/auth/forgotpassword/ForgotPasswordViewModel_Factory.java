/*
 * Builds a ForgotPasswordViewModel for the dependency graph from three providers: an email auth
 * repository, an error reporting service and a validation helper. The providers are captured at
 * construction. get() asks each one for a value and hands the results, in that order, to
 * newInstance, which calls the ViewModel constructor.
 */
package com.belvevex.android.presentation.ui.auth.forgotpassword;

import com.belvevex.android.data.repository.interfaces.EmailAuthRepository;
import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.utils.ValidationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  // Providers are stored unresolved, so nothing is fetched or built until get() runs.
  private final Provider<EmailAuthRepository> emailAuthRepositoryProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  private final Provider<ValidationHelper> validationHelperProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<EmailAuthRepository> emailAuthRepositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<ValidationHelper> validationHelperProvider) {
    this.emailAuthRepositoryProvider = emailAuthRepositoryProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.validationHelperProvider = validationHelperProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Each call resolves all three providers again and returns a new ViewModel. Whether the
    // dependencies themselves are shared between calls depends on how those providers are bound,
    // not on this class.
    return newInstance(emailAuthRepositoryProvider.get(), errorReportingServiceProvider.get(), validationHelperProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<EmailAuthRepository> emailAuthRepositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<ValidationHelper> validationHelperProvider) {
    return new ForgotPasswordViewModel_Factory(emailAuthRepositoryProvider, errorReportingServiceProvider, validationHelperProvider);
  }

  // Builds from ready instances and skips the providers entirely. The argument order must match
  // the ViewModel constructor's parameters.
  public static ForgotPasswordViewModel newInstance(EmailAuthRepository emailAuthRepository,
      ErrorReportingService errorReportingService, ValidationHelper validationHelper) {
    return new ForgotPasswordViewModel(emailAuthRepository, errorReportingService, validationHelper);
  }
}
