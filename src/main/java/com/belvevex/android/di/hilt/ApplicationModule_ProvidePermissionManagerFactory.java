/*
 * Supplies PermissionManager: get() first pulls a Context from contextProvider. The static
 * providePermissionManager then hands that Context to the module's providePermissionManager and
 * rejects a null result. Nothing is cached here, so both the Context and the manager are requested
 * anew on every get().
 */
package com.belvevex.android.di.hilt;

import android.content.Context;

import com.belvevex.android.utils.PermissionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PermissionManager, built from the Context that AppModule provides.
 */
public final class ApplicationModule_ProvidePermissionManagerFactory implements Factory<PermissionManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePermissionManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionManager get() {
    // The Context is resolved before the module is called, so if the Context provider fails, no
    // manager is built.
    return providePermissionManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidePermissionManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePermissionManagerFactory(module, contextProvider);
  }

  /**
   * This static entry point skips the provider, so a caller that already holds a Context can build
   * the manager directly, with the same null check.
   */
  public static PermissionManager providePermissionManager(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionManager(context));
  }
}
