/*
 * Supplies the IO CoroutineDispatcher: get() calls the static providesIoDispatcher with the held
 * module, which returns the module's providesIoDispatcher result after a non-null check.
 */
package com.belvevex.android.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for the IO dispatcher. It needs only the module.
 */
public final class DispatcherModule_ProvidesIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherModule module;

  public DispatcherModule_ProvidesIoDispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesIoDispatcher(module);
  }

  public static DispatcherModule_ProvidesIoDispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvidesIoDispatcherFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module yields null, so a missing
   * dispatcher fails when it is injected rather than later, when a coroutine is launched on it.
   */
  public static CoroutineDispatcher providesIoDispatcher(DispatcherModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesIoDispatcher());
  }
}
