/*
 * Supplies FFApiClientV1: get() takes a Retrofit from retrofitProvider, and the static
 * provideApiV1Service lets the module build the client from it, throwing on null. The Retrofit is
 * requested on every get(), and the module is called each time, because this class keeps nothing.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.data.api.FFApiClientV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for FFApiClientV1, created from the v1 Retrofit.
 */
public final class NetworkModule_ProvideApiV1ServiceFactory implements Factory<FFApiClientV1> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiV1ServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FFApiClientV1 get() {
    // Which Retrofit arrives depends only on the Provider passed in at construction; this class
    // does not choose among Retrofit instances itself.
    return provideApiV1Service(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiV1ServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiV1ServiceFactory(module, retrofitProvider);
  }

  public static FFApiClientV1 provideApiV1Service(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiV1Service(retrofit));
  }
}
