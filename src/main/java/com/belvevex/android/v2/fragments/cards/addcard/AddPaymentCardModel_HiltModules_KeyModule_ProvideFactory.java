/*
 * Exposes KeyModule.provide to Dagger as a Factory of String. Both get and provide return the
 * AddPaymentCardModel key after a non-null check, and create returns one shared stateless
 * instance.
 */
package com.belvevex.android.v2.fragments.cards.addcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddPaymentCardModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddPaymentCardModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddPaymentCardModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the single factory object is
   * created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AddPaymentCardModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddPaymentCardModel_HiltModules_KeyModule_ProvideFactory();
  }
}
