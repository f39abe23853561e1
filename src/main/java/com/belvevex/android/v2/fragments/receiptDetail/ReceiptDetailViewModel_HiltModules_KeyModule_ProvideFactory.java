/*
 * Supplies the ReceiptDetailViewModel key string as a Dagger Factory. create() returns the single
 * instance held in InstanceHolder. Both get() and provide() return KeyModule.provide() after a
 * not-null check that throws if the value were null.
 */
package com.belvevex.android.v2.fragments.receiptDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiptDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReceiptDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReceiptDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays building INSTANCE until create() first reads it. JVM class
   * initialization runs that step once.
   */
  private static final class InstanceHolder {
    private static final ReceiptDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceiptDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
