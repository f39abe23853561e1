/*
 * Supplies the DefaultClient: get() forwards the held module to the static provideAuth0Client,
 * which calls the module's provideAuth0Client and throws if it returns null. Nothing is stored, so
 * each get() yields whatever the module builds on that call.
 */
package com.belvevex.android.di.hilt;

import com.auth0.android.request.DefaultClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the Auth0 networking client. A leaf: it needs only the module.
 */
public final class AuthExecutionModule_ProvideAuth0ClientFactory implements Factory<DefaultClient> {
  private final AuthExecutionModule module;

  public AuthExecutionModule_ProvideAuth0ClientFactory(AuthExecutionModule module) {
    this.module = module;
  }

  @Override
  public DefaultClient get() {
    return provideAuth0Client(module);
  }

  /**
   * Same as the constructor; it lets wiring code build the factory without calling new.
   */
  public static AuthExecutionModule_ProvideAuth0ClientFactory create(AuthExecutionModule module) {
    return new AuthExecutionModule_ProvideAuth0ClientFactory(module);
  }

  public static DefaultClient provideAuth0Client(AuthExecutionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuth0Client());
  }
}
