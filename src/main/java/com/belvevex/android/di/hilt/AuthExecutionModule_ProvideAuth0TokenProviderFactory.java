/*
 * Creates an Auth0TokenProvider by fetching the SecureCredentialsManager from its provider on each
 * get() and passing it to the module, with the result checked for null.
 */
package com.belvevex.android.di.hilt;

import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.belvevex.android.v3.authentication.refactoring.Auth0TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for Auth0TokenProvider, which reads tokens from the given credentials manager.
 */
public final class AuthExecutionModule_ProvideAuth0TokenProviderFactory implements Factory<Auth0TokenProvider> {
  private final AuthExecutionModule module;

  /**
   * Held as a Provider, so the credentials manager is not obtained until get() is called.
   */
  private final Provider<SecureCredentialsManager> credentialsManagerProvider;

  public AuthExecutionModule_ProvideAuth0TokenProviderFactory(AuthExecutionModule module,
      Provider<SecureCredentialsManager> credentialsManagerProvider) {
    this.module = module;
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  /**
   * No caching here: two calls give two token providers unless the component wraps this factory in
   * a scoped provider.
   */
  @Override
  public Auth0TokenProvider get() {
    return provideAuth0TokenProvider(module, credentialsManagerProvider.get());
  }

  public static AuthExecutionModule_ProvideAuth0TokenProviderFactory create(AuthExecutionModule module,
      Provider<SecureCredentialsManager> credentialsManagerProvider) {
    return new AuthExecutionModule_ProvideAuth0TokenProviderFactory(module, credentialsManagerProvider);
  }

  /**
   * Called by get(), and callable directly by anything that already holds the module and a
   * credentials manager.
   */
  public static Auth0TokenProvider provideAuth0TokenProvider(AuthExecutionModule instance, SecureCredentialsManager credentialsManager) {
    // A null from the module fails here with NullPointerException, not later at the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideAuth0TokenProvider(credentialsManager));
  }
}
