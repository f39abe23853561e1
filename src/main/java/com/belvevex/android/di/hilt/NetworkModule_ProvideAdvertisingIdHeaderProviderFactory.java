/*
 * Provides the AdvertisingIdHeaderProvider from NetworkModule. The factory has no inputs of its
 * own, so each get() is one call to the module method plus a non-null check.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v2.rest.headerProviders.AdvertisingIdHeaderProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideAdvertisingIdHeaderProviderFactory implements Factory<AdvertisingIdHeaderProvider> {
  private final NetworkModule module;

  public NetworkModule_ProvideAdvertisingIdHeaderProviderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AdvertisingIdHeaderProvider get() {
    // Nothing is cached here, so every get() calls the module again. A single shared instance can
    // only come from the module or from a scoping wrapper around this factory.
    return provideAdvertisingIdHeaderProvider(module);
  }

  public static NetworkModule_ProvideAdvertisingIdHeaderProviderFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideAdvertisingIdHeaderProviderFactory(module);
  }

  public static AdvertisingIdHeaderProvider provideAdvertisingIdHeaderProvider(
      NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertisingIdHeaderProvider());
  }
}
