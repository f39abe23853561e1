/*
 * Builds a RestClientV2 from a Retrofit instance through NetworkModule.provideRestClientV2. The
 * Retrofit dependency is held as a Provider and resolved only when get() runs, so creating this
 * factory does not obtain a Retrofit. The module's result is then checked for null.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v3.rest.RestClientV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRestClientV2Factory implements Factory<RestClientV2> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRestClientV2Factory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestClientV2 get() {
    return provideRestClientV2(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideRestClientV2Factory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRestClientV2Factory(module, retrofitProvider);
  }

  /**
   * Static entry for callers that already have a Retrofit in hand.
   */
  public static RestClientV2 provideRestClientV2(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRestClientV2(retrofit));
  }
}
