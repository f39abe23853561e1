/*
 * Exposes the KeyModule class-name string as a Factory. create always returns one shared instance,
 * built on first access through InstanceHolder.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushAndEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PushAndEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException on null, which cannot happen here
    // because provide returns a constant.
    return Preconditions.checkNotNullFromProvides(PushAndEmailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PushAndEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PushAndEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
