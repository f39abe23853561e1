/*
 * Dagger factory that supplies the store-details key string from KeyModule through one shared
 * instance.
 */
package com.belvevex.android.presentation.ui.storedetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StoreDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(StoreDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when create is first called.
   */
  private static final class InstanceHolder {
    private static final StoreDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
