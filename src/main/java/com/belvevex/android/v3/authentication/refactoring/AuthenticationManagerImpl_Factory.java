/*
 * Dagger factory for AuthenticationManagerImpl, whose single dependency is an Auth0Authenticator.
 * get resolves that provider on each call and passes the value to newInstance, which invokes the
 * constructor. create builds the factory from a provider.
 */
package com.belvevex.android.v3.authentication.refactoring;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationManagerImpl_Factory implements Factory<AuthenticationManagerImpl> {
  private final Provider<Auth0Authenticator> auth0AuthenticatorProvider;

  public AuthenticationManagerImpl_Factory(
      Provider<Auth0Authenticator> auth0AuthenticatorProvider) {
    this.auth0AuthenticatorProvider = auth0AuthenticatorProvider;
  }

  @Override
  public AuthenticationManagerImpl get() {
    // When the provider is an Auth0Authenticator_Factory, each call here also resolves all eight
    // of that factory's dependencies.
    return newInstance(auth0AuthenticatorProvider.get());
  }

  public static AuthenticationManagerImpl_Factory create(
      Provider<Auth0Authenticator> auth0AuthenticatorProvider) {
    return new AuthenticationManagerImpl_Factory(auth0AuthenticatorProvider);
  }

  public static AuthenticationManagerImpl newInstance(Auth0Authenticator auth0Authenticator) {
    return new AuthenticationManagerImpl(auth0Authenticator);
  }
}
