/*
 * Supplies the Gson JsonDeserializer<StoreCategory> built by
 * NetworkModule.provideCategoryIdDeserializer. The class holds only the module and forwards each
 * get() to it.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.models.StoreCategory;
import com.google.gson.JsonDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideCategoryIdDeserializerFactory implements Factory<JsonDeserializer<StoreCategory>> {
  private final NetworkModule module;

  public NetworkModule_ProvideCategoryIdDeserializerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public JsonDeserializer<StoreCategory> get() {
    return provideCategoryIdDeserializer(module);
  }

  public static NetworkModule_ProvideCategoryIdDeserializerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCategoryIdDeserializerFactory(module);
  }

  public static JsonDeserializer<StoreCategory> provideCategoryIdDeserializer(
      NetworkModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never receive a null deserializer.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryIdDeserializer());
  }
}
