/*
 * Supplies the Auth0 account: get() takes a DefaultClient from clientProvider, and the static
 * provideAuth0Account passes it to the module's provideAuth0Account, throwing instead of returning
 * null. The client is requested on each get(), so whether accounts share one client depends on
 * what that provider returns.
 */
package com.belvevex.android.di.hilt;

import com.auth0.android.Auth0;
import com.auth0.android.request.DefaultClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the Auth0 account, which sends its requests through the given client.
 */
public final class AuthExecutionModule_ProvideAuth0AccountFactory implements Factory<Auth0> {
  private final AuthExecutionModule module;

  private final Provider<DefaultClient> clientProvider;

  public AuthExecutionModule_ProvideAuth0AccountFactory(AuthExecutionModule module,
      Provider<DefaultClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Auth0 get() {
    return provideAuth0Account(module, clientProvider.get());
  }

  public static AuthExecutionModule_ProvideAuth0AccountFactory create(AuthExecutionModule module,
      Provider<DefaultClient> clientProvider) {
    return new AuthExecutionModule_ProvideAuth0AccountFactory(module, clientProvider);
  }

  /**
   * A null from the module ends in a NullPointerException from checkNotNullFromProvides rather
   * than a null account reaching the injector.
   */
  public static Auth0 provideAuth0Account(AuthExecutionModule instance, DefaultClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuth0Account(client));
  }
}
