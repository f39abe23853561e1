/*
 * Creates SignUpViewModel instances on request from providers for an email auth repository, an
 * error reporting service and a validation helper. The create method and the constructor only
 * store the providers. get() resolves each one and forwards the values in that order to
 * newInstance, which runs the ViewModel constructor.
 */
package com.belvevex.android.presentation.ui.auth.signup;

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
public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  // Held as providers rather than instances, so resolution is deferred to each get() call.
  private final Provider<EmailAuthRepository> emailAuthRepositoryProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  private final Provider<ValidationHelper> validationHelperProvider;

  public SignUpViewModel_Factory(Provider<EmailAuthRepository> emailAuthRepositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<ValidationHelper> validationHelperProvider) {
    this.emailAuthRepositoryProvider = emailAuthRepositoryProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.validationHelperProvider = validationHelperProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Every call yields a new ViewModel built from freshly requested dependencies. Whether those
    // dependencies are shared depends on their own bindings.
    return newInstance(emailAuthRepositoryProvider.get(), errorReportingServiceProvider.get(), validationHelperProvider.get());
  }

  public static SignUpViewModel_Factory create(
      Provider<EmailAuthRepository> emailAuthRepositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<ValidationHelper> validationHelperProvider) {
    return new SignUpViewModel_Factory(emailAuthRepositoryProvider, errorReportingServiceProvider, validationHelperProvider);
  }

  // Direct construction path for callers that already hold the dependencies. The parameter order
  // mirrors the ViewModel constructor.
  public static SignUpViewModel newInstance(EmailAuthRepository emailAuthRepository,
      ErrorReportingService errorReportingService, ValidationHelper validationHelper) {
    return new SignUpViewModel(emailAuthRepository, errorReportingService, validationHelper);
  }
}
