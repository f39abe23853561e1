/*
 * Supplies a CoroutineDispatcher from AppModule.provideCoroutineDispatcher. get() delegates to the
 * static method, which throws NullPointerException on a null result. The factory keeps no
 * dispatcher, so whether callers share one instance depends on what the module returns.
 */
package com.belvevex.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final AppModule module;

  public AppModule_ProvideCoroutineDispatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher(module);
  }

  public static AppModule_ProvideCoroutineDispatcherFactory create(AppModule module) {
    return new AppModule_ProvideCoroutineDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideCoroutineDispatcher(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineDispatcher());
  }
}
