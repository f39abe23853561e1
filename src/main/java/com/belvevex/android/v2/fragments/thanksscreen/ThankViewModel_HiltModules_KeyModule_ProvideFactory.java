/*
 * Supplies the ThankViewModel key string to Dagger. get() and provide() both call
 * KeyModule.provide() and check that the result is not null. create() returns one shared instance.
 */
package com.belvevex.android.v2.fragments.thanksscreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThankViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ThankViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ThankViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on the first create() call, so INSTANCE is built once per class
   * loader.
   */
  private static final class InstanceHolder {
    private static final ThankViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThankViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
