/*
 * Produces SocialSignUpViewModel instances for the dependency graph from providers of a social
 * sign-up repository, an error reporting service and a validation helper. The constructor and
 * create only keep the providers. get() resolves them in order and passes the values to
 * newInstance, which invokes the ViewModel constructor.
 */
package com.belvevex.android.presentation.ui.auth.socialsignup;

import com.belvevex.android.data.repository.interfaces.SocialSignUpRepository;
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
public final class SocialSignUpViewModel_Factory implements Factory<SocialSignUpViewModel> {
  // Stored as providers, so nothing is resolved before get() is called.
  private final Provider<SocialSignUpRepository> repositoryProvider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  private final Provider<ValidationHelper> validationHelperProvider;

  public SocialSignUpViewModel_Factory(
      Provider<SocialSignUpRepository> repositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<ValidationHelper> validationHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.validationHelperProvider = validationHelperProvider;
  }

  @Override
  public SocialSignUpViewModel get() {
    // Each call resolves all three providers and returns a new ViewModel. Sharing of the
    // dependencies depends on their own bindings.
    return newInstance(repositoryProvider.get(), errorReportingServiceProvider.get(), validationHelperProvider.get());
  }

  public static SocialSignUpViewModel_Factory create(
      Provider<SocialSignUpRepository> repositoryProvider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<ValidationHelper> validationHelperProvider) {
    return new SocialSignUpViewModel_Factory(repositoryProvider, errorReportingServiceProvider, validationHelperProvider);
  }

  // Constructs without providers for callers holding ready instances. The argument order follows
  // the ViewModel constructor.
  public static SocialSignUpViewModel newInstance(SocialSignUpRepository repository,
      ErrorReportingService errorReportingService, ValidationHelper validationHelper) {
    return new SocialSignUpViewModel(repository, errorReportingService, validationHelper);
  }
}
