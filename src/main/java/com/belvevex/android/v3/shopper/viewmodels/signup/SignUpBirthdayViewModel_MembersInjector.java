/*
 * Sets the signUpRepository field on a SignUpBirthdayViewModel that already exists. injectMembers
 * takes a repository from the stored provider and passes it to the static setter, which writes the
 * field directly.
 */
package com.belvevex.android.v3.shopper.viewmodels.signup;

import com.belvevex.android.v3.shopper.repositories.SignUpRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpBirthdayViewModel_MembersInjector implements MembersInjector<SignUpBirthdayViewModel> {
  private final Provider<SignUpRepository> signUpRepositoryProvider;

  public SignUpBirthdayViewModel_MembersInjector(
      Provider<SignUpRepository> signUpRepositoryProvider) {
    this.signUpRepositoryProvider = signUpRepositoryProvider;
  }

  public static MembersInjector<SignUpBirthdayViewModel> create(
      Provider<SignUpRepository> signUpRepositoryProvider) {
    return new SignUpBirthdayViewModel_MembersInjector(signUpRepositoryProvider);
  }

  @Override
  public void injectMembers(SignUpBirthdayViewModel instance) {
    // A fresh get() runs on each injection, so the provider decides whether instances share one
    // repository.
    injectSignUpRepository(instance, signUpRepositoryProvider.get());
  }

  public static void injectSignUpRepository(SignUpBirthdayViewModel instance,
      SignUpRepository signUpRepository) {
    // Written from outside the view model's class, so the field cannot be private.
    instance.signUpRepository = signUpRepository;
  }
}
