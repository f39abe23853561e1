/*
 * Supplies a Retrofit to Dagger through NetworkModule.providesRetrofitV2, with an OkHttpClient and
 * a Gson taken from their Providers. Its shape matches the V1, Forage and MsApi Retrofit
 * factories, and only the called module method separates them, so edits to this Retrofit's setup
 * go there. Both inputs are fetched again on each get().
 */
package com.belvevex.android.di.hilt;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofitV2Factory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvidesRetrofitV2Factory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofitV2(module, clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitV2Factory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesRetrofitV2Factory(module, clientProvider, gsonProvider);
  }

  public static Retrofit providesRetrofitV2(NetworkModule instance, OkHttpClient client, Gson gson) {
    // If the module method returns null, a NullPointerException is thrown here instead of a null
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofitV2(client, gson));
  }
}
