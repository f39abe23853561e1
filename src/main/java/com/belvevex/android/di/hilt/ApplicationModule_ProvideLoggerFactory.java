/*
 * Supplies Logger: get() hands the held module to the static provideLogger, which calls the
 * module's provideLogger and passes the result on only if it is not null.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.utils.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for Logger. It needs only the module.
 */
public final class ApplicationModule_ProvideLoggerFactory implements Factory<Logger> {
  /**
   * Kept for every get(); the factory caches nothing, so each call reaches the module again.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideLoggerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return provideLogger(module);
  }

  public static ApplicationModule_ProvideLoggerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideLoggerFactory(module);
  }

  public static Logger provideLogger(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogger());
  }
}
