/*
 * Provides UserStorage by passing the Android Context from its provider into StorageModule's
 * provideUserStorage. get() resolves the Context each time it is called and routes through the
 * static helper, which rejects a null return.
 */
package com.belvevex.android.di.modules;

import android.content.Context;

import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageModule_ProvideUserStorageFactory implements Factory<UserStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideUserStorageFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserStorage get() {
    // No caching happens here; whether callers share one UserStorage depends on what the module
    // method returns on each call.
    return provideUserStorage(module, contextProvider.get());
  }

  public static StorageModule_ProvideUserStorageFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideUserStorageFactory(module, contextProvider);
  }

  public static UserStorage provideUserStorage(StorageModule instance, Context context) {
    // Throws a NullPointerException rather than returning null when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserStorage(context));
  }
}
