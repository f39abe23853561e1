/*
 * Supplies the JsonDeserializer for AccountId: get() calls the static
 * provideAccountIdDeserializer, which asks the held module and throws rather than return null. Its
 * output type matches the accountIdDeserializerProvider that NetworkModule_ProvideGsonFactory
 * takes.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v2.rest.models.AccountId;
import com.google.gson.JsonDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the AccountId deserializer that provideGson registers.
 */
public final class NetworkModule_ProvideAccountIdDeserializerFactory implements Factory<JsonDeserializer<AccountId>> {
  private final NetworkModule module;

  public NetworkModule_ProvideAccountIdDeserializerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public JsonDeserializer<AccountId> get() {
    return provideAccountIdDeserializer(module);
  }

  public static NetworkModule_ProvideAccountIdDeserializerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideAccountIdDeserializerFactory(module);
  }

  /**
   * This form works without a factory instance; the module's result is still null-checked before
   * it is returned.
   */
  public static JsonDeserializer<AccountId> provideAccountIdDeserializer(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountIdDeserializer());
  }
}
