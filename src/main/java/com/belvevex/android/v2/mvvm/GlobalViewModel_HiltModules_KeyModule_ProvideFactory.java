/*
 * Supplies the GlobalViewModel key string from KeyModule.provide, checking that it is non-null;
 * create hands back one shared factory instance.
 */
package com.belvevex.android.v2.mvvm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GlobalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GlobalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GlobalViewModel_HiltModules.KeyModule.provide());
  }

  // Loaded only when create first reads INSTANCE, so the single instance is built lazily, with
  // class initialisation giving one-time, thread-safe setup.
  private static final class InstanceHolder {
    private static final GlobalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlobalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
