/*
 * Supplies a CartManager from StorageModule. The module's provideCartManager takes no
 * dependencies, so get() needs only the stored module instance and delegates to the static helper.
 */
package com.belvevex.android.di.modules;

import com.belvevex.android.v2.manager.CartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageModule_ProvideCartManagerFactory implements Factory<CartManager> {
  private final StorageModule module;

  public StorageModule_ProvideCartManagerFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public CartManager get() {
    return provideCartManager(module);
  }

  public static StorageModule_ProvideCartManagerFactory create(StorageModule module) {
    return new StorageModule_ProvideCartManagerFactory(module);
  }

  public static CartManager provideCartManager(StorageModule instance) {
    // A null from the module becomes a NullPointerException, and every get() calls the module
    // afresh.
    return Preconditions.checkNotNullFromProvides(instance.provideCartManager());
  }
}
