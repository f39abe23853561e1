/*
 * Wraps KeyModule's view-model name in a Dagger Factory<String>. get() and the static provide()
 * both delegate to KeyModule.provide(), and a single shared instance serves every caller.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentCardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentCardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null, which keeps null out of the contributed key
    // set.
    return Preconditions.checkNotNullFromProvides(PaymentCardsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentCardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentCardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
