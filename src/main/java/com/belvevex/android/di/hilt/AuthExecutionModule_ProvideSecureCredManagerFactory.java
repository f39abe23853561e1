/*
 * Assembles a SecureCredentialsManager from three providers (context, API client and storage) and
 * the module method, with a null check on what the module returns. The providers are stored at
 * construction and queried only inside get().
 */
package com.belvevex.android.di.hilt;

import android.content.Context;

import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.authentication.storage.SharedPreferencesStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for SecureCredentialsManager. The API client and the storage are resolved on every
 * get(), in that order.
 */
public final class AuthExecutionModule_ProvideSecureCredManagerFactory implements Factory<SecureCredentialsManager> {
  private final AuthExecutionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationAPIClient> apiClientProvider;

  private final Provider<SharedPreferencesStorage> storageProvider;

  public AuthExecutionModule_ProvideSecureCredManagerFactory(AuthExecutionModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationAPIClient> apiClientProvider,
      Provider<SharedPreferencesStorage> storageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Each call builds a new manager; sharing one instance relies on the component caching the
   * result.
   */
  @Override
  public SecureCredentialsManager get() {
    // Java evaluates arguments left to right, so the context is fetched before the API client and
    // then the storage. If a provider throws, the providers after it are not called.
    return provideSecureCredManager(module, contextProvider.get(), apiClientProvider.get(), storageProvider.get());
  }

  public static AuthExecutionModule_ProvideSecureCredManagerFactory create(AuthExecutionModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationAPIClient> apiClientProvider,
      Provider<SharedPreferencesStorage> storageProvider) {
    return new AuthExecutionModule_ProvideSecureCredManagerFactory(module, contextProvider, apiClientProvider, storageProvider);
  }

  public static SecureCredentialsManager provideSecureCredManager(AuthExecutionModule instance, Context context, AuthenticationAPIClient apiClient, SharedPreferencesStorage storage) {
    // A null from the module fails here with NullPointerException, not later at the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideSecureCredManager(context, apiClient, storage));
  }
}
