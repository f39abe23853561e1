/*
 * Supplies a RestClient to Dagger by resolving a Retrofit and handing it to
 * NetworkModule.provideRestClient; the Retrofit is fetched afresh from its Provider on every
 * get(), and no result is kept.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v2.rest.RestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRestClientFactory implements Factory<RestClient> {
  private final NetworkModule module;

  /**
   * Which of the module's four Retrofit-returning methods feeds this Provider is set by whoever
   * constructs the factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRestClientFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestClient get() {
    return provideRestClient(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideRestClientFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRestClientFactory(module, retrofitProvider);
  }

  public static RestClient provideRestClient(NetworkModule instance, Retrofit retrofit) {
    // A null RestClient from the module method is turned into a NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRestClient(retrofit));
  }
}
