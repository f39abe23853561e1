/*
 * Supplies FFApiClientV2: get() pulls a Retrofit from retrofitProvider and hands it, with the held
 * module, to the static provideApiV2Service, which calls the module's provideApiV2Service and
 * rejects null. No client is kept, so every get() asks for a Retrofit and calls the module again.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.data.api.FFApiClientV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for FFApiClientV2, created from the v2 Retrofit.
 */
public final class NetworkModule_ProvideApiV2ServiceFactory implements Factory<FFApiClientV2> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiV2ServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FFApiClientV2 get() {
    // The Retrofit used is whatever the constructor's Provider supplies; pairing this factory with
    // the right Retrofit is decided by the code that creates it.
    return provideApiV2Service(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiV2ServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiV2ServiceFactory(module, retrofitProvider);
  }

  public static FFApiClientV2 provideApiV2Service(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiV2Service(retrofit));
  }
}
