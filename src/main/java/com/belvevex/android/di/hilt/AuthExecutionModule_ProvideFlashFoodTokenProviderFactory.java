/*
 * Supplies a FlashFoodTokenProvider by passing a UserStorageRef to
 * AuthExecutionModule.provideFlashFoodTokenProvider. The instance get() path and the static create
 * and provide helpers end in the same null check. A module method that returns null therefore
 * fails at lookup with a NullPointerException instead of passing null onward.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.v2.manager.UserStorageRef;
import com.belvevex.android.v3.authentication.refactoring.FlashFoodTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthExecutionModule_ProvideFlashFoodTokenProviderFactory implements Factory<FlashFoodTokenProvider> {
  private final AuthExecutionModule module;

  private final Provider<UserStorageRef> userStorageProvider;

  public AuthExecutionModule_ProvideFlashFoodTokenProviderFactory(AuthExecutionModule module,
      Provider<UserStorageRef> userStorageProvider) {
    this.module = module;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public FlashFoodTokenProvider get() {
    // The UserStorageRef is resolved lazily, at each get() call rather than when the factory is
    // constructed.
    return provideFlashFoodTokenProvider(module, userStorageProvider.get());
  }

  public static AuthExecutionModule_ProvideFlashFoodTokenProviderFactory create(
      AuthExecutionModule module, Provider<UserStorageRef> userStorageProvider) {
    return new AuthExecutionModule_ProvideFlashFoodTokenProviderFactory(module, userStorageProvider);
  }

  public static FlashFoodTokenProvider provideFlashFoodTokenProvider(AuthExecutionModule instance,
      UserStorageRef userStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlashFoodTokenProvider(userStorage));
  }
}
