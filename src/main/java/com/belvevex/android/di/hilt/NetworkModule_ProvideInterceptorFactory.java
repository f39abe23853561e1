/*
 * Supplies an OkHttp Interceptor to Dagger by resolving the authentication, user-agent and locale
 * header providers and passing them to NetworkModule.provideInterceptor. get() pulls each
 * dependency from its Provider on every call and keeps no built Interceptor, so repeated calls can
 * yield separate instances. create builds the factory from the module and the three Providers,
 * while the static provideInterceptor calls the module method directly with already-resolved
 * header providers.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v2.rest.headerProviders.AuthenticationHeaderProvider;
import com.belvevex.android.v2.rest.headerProviders.LocaleHeaderProvider;
import com.belvevex.android.v2.rest.headerProviders.UserAgentHeaderProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<AuthenticationHeaderProvider> authHeaderProvider;

  private final Provider<UserAgentHeaderProvider> userAgentHeaderProvider;

  private final Provider<LocaleHeaderProvider> localeHeaderProvider;

  public NetworkModule_ProvideInterceptorFactory(NetworkModule module,
      Provider<AuthenticationHeaderProvider> authHeaderProvider,
      Provider<UserAgentHeaderProvider> userAgentHeaderProvider,
      Provider<LocaleHeaderProvider> localeHeaderProvider) {
    this.module = module;
    this.authHeaderProvider = authHeaderProvider;
    this.userAgentHeaderProvider = userAgentHeaderProvider;
    this.localeHeaderProvider = localeHeaderProvider;
  }

  @Override
  public Interceptor get() {
    // The header providers are resolved in parameter order: authentication first, then user agent,
    // then locale.
    return provideInterceptor(module, authHeaderProvider.get(), userAgentHeaderProvider.get(), localeHeaderProvider.get());
  }

  public static NetworkModule_ProvideInterceptorFactory create(NetworkModule module,
      Provider<AuthenticationHeaderProvider> authHeaderProvider,
      Provider<UserAgentHeaderProvider> userAgentHeaderProvider,
      Provider<LocaleHeaderProvider> localeHeaderProvider) {
    return new NetworkModule_ProvideInterceptorFactory(module, authHeaderProvider, userAgentHeaderProvider, localeHeaderProvider);
  }

  public static Interceptor provideInterceptor(NetworkModule instance,
      AuthenticationHeaderProvider authHeaderProvider,
      UserAgentHeaderProvider userAgentHeaderProvider, LocaleHeaderProvider localeHeaderProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this path never hands out a null Interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptor(authHeaderProvider, userAgentHeaderProvider, localeHeaderProvider));
  }
}
