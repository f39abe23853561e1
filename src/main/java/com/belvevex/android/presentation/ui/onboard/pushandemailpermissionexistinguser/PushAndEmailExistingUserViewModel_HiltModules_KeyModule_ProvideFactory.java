/*
 * Supplies the key string from PushAndEmailExistingUserViewModel_HiltModules.KeyModule as a Dagger
 * factory. Both get() and the static provide() route to KeyModule.provide(), wrapped in a null
 * check that throws if the module returns null. create() hands out one shared factory held in
 * InstanceHolder.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushAndEmailExistingUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PushAndEmailExistingUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PushAndEmailExistingUserViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class: the JVM initializes it, and so builds INSTANCE, only once, on the first call to
   * create().
   */
  private static final class InstanceHolder {
    private static final PushAndEmailExistingUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PushAndEmailExistingUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
