/*
 * Builds SignUpSuccessViewModel instances for Dagger: get asks the held provider for a
 * SignUpSuccessRepository on each call and passes it to newInstance, which runs the constructor.
 */
package com.belvevex.android.v3.shopper.viewmodels.signup;

import com.belvevex.android.v3.shopper.fragments.signup.data.SignUpSuccessRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpSuccessViewModel_Factory implements Factory<SignUpSuccessViewModel> {
  private final Provider<SignUpSuccessRepository> repositoryProvider;

  public SignUpSuccessViewModel_Factory(Provider<SignUpSuccessRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SignUpSuccessViewModel get() {
    // A repository is requested on every call, so whether two view models share one depends on the
    // provider's scope, not on this factory.
    return newInstance(repositoryProvider.get());
  }

  public static SignUpSuccessViewModel_Factory create(
      Provider<SignUpSuccessRepository> repositoryProvider) {
    return new SignUpSuccessViewModel_Factory(repositoryProvider);
  }

  public static SignUpSuccessViewModel newInstance(SignUpSuccessRepository repository) {
    return new SignUpSuccessViewModel(repository);
  }
}
