/*
 * Supplies an OkHttpClient to Dagger by giving NetworkModule.providesOkHttpClient an
 * HttpLoggingInterceptor and a general Interceptor. The general Interceptor has the type that
 * NetworkModule_ProvideInterceptorFactory produces, and the resulting OkHttpClient has the type
 * that the Retrofit factories take, which places this factory between the header and interceptor
 * side and the Retrofit side. How the two interceptors are attached to the client is decided
 * inside the module method.
 */
package com.belvevex.android.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> httpLoginInterceptorProvider;

  /**
   * This is typed as the plain Interceptor and kept separate from the logging one, so the module
   * method receives two distinct arguments.
   */
  private final Provider<Interceptor> interceptorProvider;

  public NetworkModule_ProvidesOkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoginInterceptorProvider,
      Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.httpLoginInterceptorProvider = httpLoginInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The logging interceptor is resolved before the general one, and both are resolved again on
    // every get(), so the factory itself can build a new client per call.
    return providesOkHttpClient(module, httpLoginInterceptorProvider.get(), interceptorProvider.get());
  }

  public static NetworkModule_ProvidesOkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoginInterceptorProvider,
      Provider<Interceptor> interceptorProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(module, httpLoginInterceptorProvider, interceptorProvider);
  }

  public static OkHttpClient providesOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor httpLoginInterceptor, Interceptor interceptor) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient(httpLoginInterceptor, interceptor));
  }
}
