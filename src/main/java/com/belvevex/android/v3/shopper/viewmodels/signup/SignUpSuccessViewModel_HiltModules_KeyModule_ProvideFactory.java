/*
 * Hands Dagger KeyModule's class-name string: get and the static provide both call
 * KeyModule.provide, and checkNotNullFromProvides rejects a null result.
 */
package com.belvevex.android.v3.shopper.viewmodels.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SignUpSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SignUpSuccessViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded only when create first runs, so one shared factory is built lazily;
   * it holds no state, so a single instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final SignUpSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignUpSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
