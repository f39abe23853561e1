/*
 * Creates the Auth0 SharedPreferencesStorage by getting a Context from its provider and passing it
 * to AuthExecutionModule.provideSharedPrefStorage.
 */
package com.belvevex.android.di.hilt;

import android.content.Context;

import com.auth0.android.authentication.storage.SharedPreferencesStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the SharedPreferencesStorage that keeps the Auth0 credentials.
 */
public final class AuthExecutionModule_ProvideSharedPrefStorageFactory implements Factory<SharedPreferencesStorage> {
  private final AuthExecutionModule module;

  private final Provider<Context> contextProvider;

  public AuthExecutionModule_ProvideSharedPrefStorageFactory(AuthExecutionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesStorage get() {
    return provideSharedPrefStorage(module, contextProvider.get());
  }

  public static AuthExecutionModule_ProvideSharedPrefStorageFactory create(AuthExecutionModule module,
      Provider<Context> contextProvider) {
    return new AuthExecutionModule_ProvideSharedPrefStorageFactory(module, contextProvider);
  }

  public static SharedPreferencesStorage provideSharedPrefStorage(AuthExecutionModule instance, Context context) {
    // A null from the module fails here with NullPointerException, not later at the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefStorage(context));
  }
}
