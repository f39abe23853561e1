/*
 * Supplies the main CoroutineDispatcher: get() passes the held module to the static
 * providesMainDispatcher, which returns the module's providesMainDispatcher result once
 * checkNotNullFromProvides has confirmed it is not null.
 */
package com.belvevex.android.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for the main dispatcher. It needs only the module.
 */
public final class DispatcherModule_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherModule module;

  public DispatcherModule_ProvidesMainDispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // Each call reaches the module anew; this factory holds no dispatcher of its own, so any
    // sharing comes from the module's result.
    return providesMainDispatcher(module);
  }

  public static DispatcherModule_ProvidesMainDispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvidesMainDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesMainDispatcher(DispatcherModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainDispatcher());
  }
}
