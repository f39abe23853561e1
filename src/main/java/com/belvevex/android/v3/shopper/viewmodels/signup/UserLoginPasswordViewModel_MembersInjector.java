/*
 * Fills the signUpRepository field of a UserLoginPasswordViewModel through Dagger's
 * MembersInjector contract. The provider is kept from construction or create and is only read when
 * injectMembers runs. injectMembers then passes the repository to the static setter, which callers
 * can also use on their own.
 */
package com.belvevex.android.v3.shopper.viewmodels.signup;

import com.belvevex.android.v3.shopper.repositories.SignUpRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserLoginPasswordViewModel_MembersInjector implements MembersInjector<UserLoginPasswordViewModel> {
  private final Provider<SignUpRepository> signUpRepositoryProvider;

  public UserLoginPasswordViewModel_MembersInjector(
      Provider<SignUpRepository> signUpRepositoryProvider) {
    this.signUpRepositoryProvider = signUpRepositoryProvider;
  }

  public static MembersInjector<UserLoginPasswordViewModel> create(
      Provider<SignUpRepository> signUpRepositoryProvider) {
    return new UserLoginPasswordViewModel_MembersInjector(signUpRepositoryProvider);
  }

  @Override
  public void injectMembers(UserLoginPasswordViewModel instance) {
    // The repository is fetched at injection time, not at construction, so the provider is read
    // once per injected instance.
    injectSignUpRepository(instance, signUpRepositoryProvider.get());
  }

  public static void injectSignUpRepository(UserLoginPasswordViewModel instance,
      SignUpRepository signUpRepository) {
    // Writes straight to the field, which therefore needs at least package visibility in
    // UserLoginPasswordViewModel.
    instance.signUpRepository = signUpRepository;
  }
}
