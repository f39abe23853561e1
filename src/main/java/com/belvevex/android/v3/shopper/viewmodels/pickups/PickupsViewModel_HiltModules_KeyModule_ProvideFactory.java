/*
 * Exposes KeyModule's string to Dagger through one shared factory; provide calls KeyModule.provide
 * and checks that the result is not null, as Dagger requires for Provides methods.
 */
package com.belvevex.android.v3.shopper.viewmodels.pickups;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickupsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PickupsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PickupsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily created single instance that create returns.
   */
  private static final class InstanceHolder {
    private static final PickupsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickupsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
