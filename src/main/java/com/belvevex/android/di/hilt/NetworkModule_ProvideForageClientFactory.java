/*
 * Supplies ForageClient: get() fetches a Retrofit from retrofitProvider, and the static
 * provideForageClient passes it to the module's provideForageClient, throwing if the module
 * returns null. Because this class stores neither the Retrofit nor the client, each get() repeats
 * both steps.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v2.rest.coroutines.ForageClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for ForageClient, created from the Forage Retrofit.
 */
public final class NetworkModule_ProvideForageClientFactory implements Factory<ForageClient> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideForageClientFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ForageClient get() {
    // The Retrofit is resolved before the module runs, so a failure in retrofitProvider surfaces
    // here and no ForageClient is created.
    return provideForageClient(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideForageClientFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideForageClientFactory(module, retrofitProvider);
  }

  public static ForageClient provideForageClient(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideForageClient(retrofit));
  }
}
