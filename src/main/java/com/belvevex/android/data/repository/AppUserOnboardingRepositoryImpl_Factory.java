/*
 * Dagger factory that builds an AppUserOnboardingRepositoryImpl from a Context and a UserStorage.
 * get() asks both providers for a value on every call and passes them to newInstance, so each call
 * yields a new repository. newInstance alone builds one from values already at hand, and create
 * wraps the constructor.
 */
package com.belvevex.android.data.repository;

import android.content.Context;

import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppUserOnboardingRepositoryImpl_Factory implements Factory<AppUserOnboardingRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<UserStorage> userStorageProvider;

  public AppUserOnboardingRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<UserStorage> userStorageProvider) {
    this.contextProvider = contextProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public AppUserOnboardingRepositoryImpl get() {
    return newInstance(contextProvider.get(), userStorageProvider.get());
  }

  public static AppUserOnboardingRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<UserStorage> userStorageProvider) {
    return new AppUserOnboardingRepositoryImpl_Factory(contextProvider, userStorageProvider);
  }

  public static AppUserOnboardingRepositoryImpl newInstance(Context context,
      UserStorage userStorage) {
    return new AppUserOnboardingRepositoryImpl(context, userStorage);
  }
}
