/*
 * Builds the AdvertisingIdRepository binding. get() pulls a Context from contextProvider and
 * passes it with the stored AppModule to the static provide method. That method calls the module
 * and rejects a null result with NullPointerException. No instance is kept, so each get() yields
 * whatever the module returns on a fresh call.
 */
package com.belvevex.android.di.modules;

import android.content.Context;

import com.belvevex.android.data.repository.interfaces.AdvertisingIdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAdvertisingIdProvider$app_productionReleaseFactory implements Factory<AdvertisingIdRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAdvertisingIdProvider$app_productionReleaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvertisingIdRepository get() {
    // The Context is fetched at call time, not at construction, because the constructor only
    // stores the provider without calling it.
    return provideAdvertisingIdProvider$app_productionRelease(module, contextProvider.get());
  }

  public static AppModule_ProvideAdvertisingIdProvider$app_productionReleaseFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAdvertisingIdProvider$app_productionReleaseFactory(module, contextProvider);
  }

  public static AdvertisingIdRepository provideAdvertisingIdProvider$app_productionRelease(
      AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisingIdProvider$app_productionRelease(context));
  }
}
