/*
 * Supplies the key string for ConfirmCheckoutViewModelV2 to Dagger. get() and the static provide()
 * both call KeyModule.provide() and check that the result is not null. create() returns one shared
 * instance.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmCheckoutViewModelV2_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmCheckoutViewModelV2_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConfirmCheckoutViewModelV2_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on the first create() call, so INSTANCE is built then, once per
   * class loader.
   */
  private static final class InstanceHolder {
    private static final ConfirmCheckoutViewModelV2_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmCheckoutViewModelV2_HiltModules_KeyModule_ProvideFactory();
  }
}
