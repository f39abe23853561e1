/*
 * Dagger factory for AuthTokenManagerImpl, built from an Auth0TokenProvider and an Android
 * Context. get resolves both providers and passes the values to newInstance, which calls the
 * constructor. create is a static equivalent of the constructor.
 */
package com.belvevex.android.v3.authentication.refactoring;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthTokenManagerImpl_Factory implements Factory<AuthTokenManagerImpl> {
  // This provider can itself be an Auth0TokenProvider_Factory, in which case each get here also
  // builds a new token provider.
  private final Provider<Auth0TokenProvider> auth0TokenProvider;

  private final Provider<Context> contextProvider;

  public AuthTokenManagerImpl_Factory(Provider<Auth0TokenProvider> auth0TokenProvider,
      Provider<Context> contextProvider) {
    this.auth0TokenProvider = auth0TokenProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthTokenManagerImpl get() {
    // Providers are resolved in argument order, token provider first and then context, and no
    // result is cached between calls.
    return newInstance(auth0TokenProvider.get(), contextProvider.get());
  }

  public static AuthTokenManagerImpl_Factory create(
      Provider<Auth0TokenProvider> auth0TokenProvider, Provider<Context> contextProvider) {
    return new AuthTokenManagerImpl_Factory(auth0TokenProvider, contextProvider);
  }

  public static AuthTokenManagerImpl newInstance(Auth0TokenProvider auth0TokenProvider,
      Context context) {
    return new AuthTokenManagerImpl(auth0TokenProvider, context);
  }
}
