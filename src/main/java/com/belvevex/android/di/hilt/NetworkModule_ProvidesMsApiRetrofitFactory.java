/*
 * Supplies a Retrofit to Dagger by feeding an OkHttpClient and a Gson into
 * NetworkModule.providesMsApiRetrofit. Apart from the module method it calls, it is identical to
 * the Forage, V1 and V2 Retrofit factories, so any change in how this Retrofit is configured
 * belongs in that method. Nothing is cached: every get() resolves both dependencies and calls the
 * module again.
 */
package com.belvevex.android.di.hilt;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesMsApiRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvidesMsApiRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return providesMsApiRetrofit(module, clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvidesMsApiRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesMsApiRetrofitFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit providesMsApiRetrofit(NetworkModule instance, OkHttpClient client,
      Gson gson) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException rather than
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.providesMsApiRetrofit(client, gson));
  }
}
