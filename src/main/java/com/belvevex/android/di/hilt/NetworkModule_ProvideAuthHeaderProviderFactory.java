/*
 * Supplies the AuthenticationHeaderProvider binding to Dagger. get() asks tokenManagerProvider for
 * an AuthTokenManager on every call and passes it, with the module, to the static
 * provideAuthHeaderProvider. That method calls the module's method and rejects a null result. The
 * static create and provide methods let callers build the factory, or the value, without going
 * through get().
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v2.rest.headerProviders.AuthenticationHeaderProvider;
import com.belvevex.android.v3.authentication.refactoring.AuthTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AuthenticationHeaderProvider, which holds the given token manager.
 */
public final class NetworkModule_ProvideAuthHeaderProviderFactory implements Factory<AuthenticationHeaderProvider> {
  private final NetworkModule module;

  /**
   * This provider is asked again on each get(), so whether the same token manager comes back
   * depends on how the provider is scoped.
   */
  private final Provider<AuthTokenManager> tokenManagerProvider;

  public NetworkModule_ProvideAuthHeaderProviderFactory(NetworkModule module,
      Provider<AuthTokenManager> tokenManagerProvider) {
    this.module = module;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public AuthenticationHeaderProvider get() {
    return provideAuthHeaderProvider(module, tokenManagerProvider.get());
  }

  public static NetworkModule_ProvideAuthHeaderProviderFactory create(NetworkModule module,
      Provider<AuthTokenManager> tokenManagerProvider) {
    return new NetworkModule_ProvideAuthHeaderProviderFactory(module, tokenManagerProvider);
  }

  public static AuthenticationHeaderProvider provideAuthHeaderProvider(NetworkModule instance, AuthTokenManager tokenManager) {
    // A null from the module fails here with NullPointerException, not later at the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthHeaderProvider(tokenManager));
  }
}
