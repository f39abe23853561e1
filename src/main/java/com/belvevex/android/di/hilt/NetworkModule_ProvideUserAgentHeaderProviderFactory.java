/*
 * Supplies a UserAgentHeaderProvider to Dagger from NetworkModule.provideUserAgentHeaderProvider,
 * which needs no inputs; the factory keeps only the module, and each get() calls the module method
 * again rather than reusing an earlier result.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v2.rest.headerProviders.UserAgentHeaderProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideUserAgentHeaderProviderFactory implements Factory<UserAgentHeaderProvider> {
  private final NetworkModule module;

  public NetworkModule_ProvideUserAgentHeaderProviderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public UserAgentHeaderProvider get() {
    return provideUserAgentHeaderProvider(module);
  }

  public static NetworkModule_ProvideUserAgentHeaderProviderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideUserAgentHeaderProviderFactory(module);
  }

  public static UserAgentHeaderProvider provideUserAgentHeaderProvider(NetworkModule instance) {
    // Rejects a null from the module method with a NullPointerException, so this path never yields
    // a null user-agent provider.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAgentHeaderProvider());
  }
}
