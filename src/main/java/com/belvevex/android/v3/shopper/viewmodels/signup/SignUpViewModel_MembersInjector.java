/*
 * Sets the signUpRepository field of a SignUpViewModel for Dagger members injection. injectMembers
 * takes a repository from the stored provider on each call and passes it to the static
 * injectSignUpRepository, which can also be called directly to assign a repository that has
 * already been obtained.
 */
package com.belvevex.android.v3.shopper.viewmodels.signup;

import com.belvevex.android.v3.shopper.repositories.SignUpRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpViewModel_MembersInjector implements MembersInjector<SignUpViewModel> {
  private final Provider<SignUpRepository> signUpRepositoryProvider;

  public SignUpViewModel_MembersInjector(Provider<SignUpRepository> signUpRepositoryProvider) {
    this.signUpRepositoryProvider = signUpRepositoryProvider;
  }

  public static MembersInjector<SignUpViewModel> create(
      Provider<SignUpRepository> signUpRepositoryProvider) {
    return new SignUpViewModel_MembersInjector(signUpRepositoryProvider);
  }

  @Override
  public void injectMembers(SignUpViewModel instance) {
    // Each call asks the provider anew, so repeated injections get whatever that provider returns
    // at that time.
    injectSignUpRepository(instance, signUpRepositoryProvider.get());
  }

  public static void injectSignUpRepository(SignUpViewModel instance,
      SignUpRepository signUpRepository) {
    // Assigns the field directly, so it must not be private in SignUpViewModel.
    instance.signUpRepository = signUpRepository;
  }
}
