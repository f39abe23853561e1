/*
 * Supplies an MsApiNetworkClient to Dagger by resolving a Retrofit from its Provider and passing
 * it to NetworkModule.provideMsApiNetworkClient. Each get() repeats both steps, so the factory
 * stores nothing beyond the module and the Provider.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v2.rest.coroutines.MsApiNetworkClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMsApiNetworkClientFactory implements Factory<MsApiNetworkClient> {
  private final NetworkModule module;

  /**
   * NetworkModule has four methods that return Retrofit, so the one this Provider draws from is
   * decided by the wiring that passes it in, not by this class.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMsApiNetworkClientFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MsApiNetworkClient get() {
    return provideMsApiNetworkClient(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideMsApiNetworkClientFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMsApiNetworkClientFactory(module, retrofitProvider);
  }

  public static MsApiNetworkClient provideMsApiNetworkClient(NetworkModule instance,
      Retrofit retrofit) {
    // Throws a NullPointerException if the module method returns null, so injection never receives
    // a null client from here.
    return Preconditions.checkNotNullFromProvides(instance.provideMsApiNetworkClient(retrofit));
  }
}
