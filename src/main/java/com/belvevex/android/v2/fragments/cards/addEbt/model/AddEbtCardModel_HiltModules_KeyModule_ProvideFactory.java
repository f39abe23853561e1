/*
 * Exposes KeyModule.provide to Dagger as a Factory of String. Both get and provide return the
 * AddEbtCardModel key after a non-null check, and create returns one shared instance.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddEbtCardModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddEbtCardModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddEbtCardModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the single factory object is
   * created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AddEbtCardModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddEbtCardModel_HiltModules_KeyModule_ProvideFactory();
  }
}
