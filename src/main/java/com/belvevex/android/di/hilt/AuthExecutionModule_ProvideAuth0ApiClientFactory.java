/*
 * Produces the Auth0 AuthenticationAPIClient by resolving the account from its provider, passing
 * it to AuthExecutionModule.provideAuth0ApiClient and then checking the result for null.
 */
package com.belvevex.android.di.hilt;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the Auth0 AuthenticationAPIClient of the given account.
 */
public final class AuthExecutionModule_ProvideAuth0ApiClientFactory implements Factory<AuthenticationAPIClient> {
  private final AuthExecutionModule module;

  /**
   * Held as a Provider, so the account is looked up only when get() runs, not when the factory is
   * built.
   */
  private final Provider<Auth0> accountProvider;

  public AuthExecutionModule_ProvideAuth0ApiClientFactory(AuthExecutionModule module,
      Provider<Auth0> accountProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
  }

  /**
   * The account is resolved first, so a failure while building the account surfaces here, before
   * the module method runs.
   */
  @Override
  public AuthenticationAPIClient get() {
    return provideAuth0ApiClient(module, accountProvider.get());
  }

  public static AuthExecutionModule_ProvideAuth0ApiClientFactory create(AuthExecutionModule module,
      Provider<Auth0> accountProvider) {
    return new AuthExecutionModule_ProvideAuth0ApiClientFactory(module, accountProvider);
  }

  public static AuthenticationAPIClient provideAuth0ApiClient(AuthExecutionModule instance, Auth0 account) {
    // A null from the module fails here with NullPointerException, not later at the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideAuth0ApiClient(account));
  }
}
