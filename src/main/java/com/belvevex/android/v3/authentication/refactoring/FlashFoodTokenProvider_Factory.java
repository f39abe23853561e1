/*
 * Dagger factory that builds FlashFoodTokenProvider from a single UserStorageRef provider,
 * resolving it each time get() is called.
 */
package com.belvevex.android.v3.authentication.refactoring;

import com.belvevex.android.v2.manager.UserStorageRef;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FlashFoodTokenProvider_Factory implements Factory<FlashFoodTokenProvider> {
  private final Provider<UserStorageRef> userStorageProvider;

  public FlashFoodTokenProvider_Factory(Provider<UserStorageRef> userStorageProvider) {
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public FlashFoodTokenProvider get() {
    // A new FlashFoodTokenProvider is built on every call; any reuse comes from how this factory
    // is scoped.
    return newInstance(userStorageProvider.get());
  }

  public static FlashFoodTokenProvider_Factory create(
      Provider<UserStorageRef> userStorageProvider) {
    return new FlashFoodTokenProvider_Factory(userStorageProvider);
  }

  // Lets callers that already hold a UserStorageRef build the provider directly.
  public static FlashFoodTokenProvider newInstance(UserStorageRef userStorage) {
    return new FlashFoodTokenProvider(userStorage);
  }
}
