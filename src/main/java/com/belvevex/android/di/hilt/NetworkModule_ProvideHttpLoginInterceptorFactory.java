/*
 * Supplies the HttpLoggingInterceptor: get() calls the static provideHttpLoginInterceptor with the
 * held module, which returns the module's provideHttpLoginInterceptor result after
 * checkNotNullFromProvides. Nothing is cached, so each get() asks the module again.
 */
package com.belvevex.android.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger factory for the HTTP logging interceptor. It needs only the module.
 */
public final class NetworkModule_ProvideHttpLoginInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideHttpLoginInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoginInterceptor(module);
  }

  public static NetworkModule_ProvideHttpLoginInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHttpLoginInterceptorFactory(module);
  }

  /**
   * A null from the module raises NullPointerException here, so an OkHttp client built with this
   * interceptor never receives null.
   */
  public static HttpLoggingInterceptor provideHttpLoginInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoginInterceptor());
  }
}
