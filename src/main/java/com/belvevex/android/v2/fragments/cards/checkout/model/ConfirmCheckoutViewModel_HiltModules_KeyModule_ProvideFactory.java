/*
 * Exposes KeyModule's view-model name as a Dagger Factory<String>. get() and provide() both
 * delegate to KeyModule.provide(), and one shared instance is reused.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmCheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmCheckoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null entry never
    // reaches the key set.
    return Preconditions.checkNotNullFromProvides(ConfirmCheckoutViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ConfirmCheckoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmCheckoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
