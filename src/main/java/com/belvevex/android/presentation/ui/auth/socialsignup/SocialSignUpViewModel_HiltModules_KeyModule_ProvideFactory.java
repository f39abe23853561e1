/*
 * Supplies the SocialSignUpViewModel key string to the graph as a Factory of String by delegating
 * to KeyModule.provide(). The factory holds no state, so a single shared instance is created
 * lazily through the nested holder class.
 */
package com.belvevex.android.presentation.ui.auth.socialsignup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SocialSignUpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SocialSignUpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws immediately if provide() returns null, since a provides method must not yield null.
    return Preconditions.checkNotNullFromProvides(SocialSignUpViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SocialSignUpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SocialSignUpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
