/*
 * Hands out the LoginManager bound by AuthExecutionModule. Both get() and the static
 * provideLoginManager call the module's no-argument provideLoginManager and reject a null result
 * with a NullPointerException.
 */
package com.belvevex.android.di.hilt;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthExecutionModule_ProvideLoginManagerFactory implements Factory<LoginManager> {
  private final AuthExecutionModule module;

  public AuthExecutionModule_ProvideLoginManagerFactory(AuthExecutionModule module) {
    this.module = module;
  }

  @Override
  public LoginManager get() {
    return provideLoginManager(module);
  }

  /**
   * create only wraps the module, and nothing is built until get() runs.
   */
  public static AuthExecutionModule_ProvideLoginManagerFactory create(AuthExecutionModule module) {
    return new AuthExecutionModule_ProvideLoginManagerFactory(module);
  }

  public static LoginManager provideLoginManager(AuthExecutionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginManager());
  }
}
