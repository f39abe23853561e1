/*
 * Supplies Gson: get() obtains the AccountId deserializer from accountIdDeserializerProvider, and
 * the static provideGson passes it to the module's provideGson, rejecting a null result. The
 * deserializer provider is consulted every time this factory builds a Gson, since nothing is
 * cached here.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v2.rest.models.AccountId;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the Gson that every Retrofit of NetworkModule converts with.
 */
public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  private final Provider<JsonDeserializer<AccountId>> accountIdDeserializerProvider;

  public NetworkModule_ProvideGsonFactory(NetworkModule module,
      Provider<JsonDeserializer<AccountId>> accountIdDeserializerProvider) {
    this.module = module;
    this.accountIdDeserializerProvider = accountIdDeserializerProvider;
  }

  @Override
  public Gson get() {
    // The deserializer is resolved first because provideGson takes it as an argument; if that
    // provider fails, no Gson is built.
    return provideGson(module, accountIdDeserializerProvider.get());
  }

  public static NetworkModule_ProvideGsonFactory create(NetworkModule module,
      Provider<JsonDeserializer<AccountId>> accountIdDeserializerProvider) {
    return new NetworkModule_ProvideGsonFactory(module, accountIdDeserializerProvider);
  }

  /**
   * Callers that already hold a deserializer can use this method directly; the result still goes
   * through checkNotNullFromProvides.
   */
  public static Gson provideGson(NetworkModule instance, JsonDeserializer<AccountId> accountIdDeserializer) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson(accountIdDeserializer));
  }
}
