/*
 * Stateless Dagger factory that returns the OrderConfirmationViewModel key string from
 * KeyModule.provide.
 */
package com.belvevex.android.v2.fragments.thanksscreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(OrderConfirmationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the shared factory is created when create first reads INSTANCE, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
