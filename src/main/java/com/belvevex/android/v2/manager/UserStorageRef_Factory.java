/*
 * Dagger Factory that builds UserStorageRef from three providers, for preferences, Gson and
 * Context. Each get() asks every provider for its value and constructs a new UserStorageRef; this
 * factory itself caches nothing, so any sharing of one instance rests on how the providers are
 * scoped.
 */
package com.belvevex.android.v2.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserStorageRef_Factory implements Factory<UserStorageRef> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public UserStorageRef_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserStorageRef get() {
    // Providers are read in constructor order: preferences, then Gson, then Context.
    return newInstance(sharedPreferencesProvider.get(), gsonProvider.get(), contextProvider.get());
  }

  public static UserStorageRef_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new UserStorageRef_Factory(sharedPreferencesProvider, gsonProvider, contextProvider);
  }

  /**
   * Builds a UserStorageRef straight from the given values without going through any provider.
   */
  public static UserStorageRef newInstance(SharedPreferences sharedPreferences, Gson gson,
      Context context) {
    return new UserStorageRef(sharedPreferences, gson, context);
  }
}
