/*
 * Exposes KeyModule.provide() from ConsentManagementViewModel_HiltModules as a Dagger factory of
 * String. Both get() and the static provide() return the module's string after
 * Preconditions.checkNotNullFromProvides. That check throws rather than passing on a null.
 */
package com.belvevex.android.presentation.ui.shared.consentmanagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsentManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConsentManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConsentManagementViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single instance returned by every create() call. The holder class, and with it
   * INSTANCE, is initialized on first use.
   */
  private static final class InstanceHolder {
    private static final ConsentManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConsentManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
