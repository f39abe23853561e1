/*
 * Supplies a LocaleHeaderProvider to Dagger by calling NetworkModule.provideLocaleHeaderProvider,
 * which takes no inputs; the factory holds only the module, and each get() calls the module method
 * again.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v2.rest.headerProviders.LocaleHeaderProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideLocaleHeaderProviderFactory implements Factory<LocaleHeaderProvider> {
  private final NetworkModule module;

  public NetworkModule_ProvideLocaleHeaderProviderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public LocaleHeaderProvider get() {
    return provideLocaleHeaderProvider(module);
  }

  public static NetworkModule_ProvideLocaleHeaderProviderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideLocaleHeaderProviderFactory(module);
  }

  public static LocaleHeaderProvider provideLocaleHeaderProvider(NetworkModule instance) {
    // A null from the module method becomes a NullPointerException here instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideLocaleHeaderProvider());
  }
}
