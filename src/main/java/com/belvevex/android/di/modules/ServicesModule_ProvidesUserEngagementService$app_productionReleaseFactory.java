/*
 * Creates a UserEngagementService from ServicesModule using three injected inputs: the Android
 * Context, UserStorage and a Logger. The providers are kept as fields and resolved only in get(),
 * which forwards the three values to the module through the static helper. The helper raises a
 * NullPointerException instead of returning null, and because nothing is stored, each get()
 * invokes the module method again.
 */
package com.belvevex.android.di.modules;

import android.content.Context;

import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.utils.Logger;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesModule_ProvidesUserEngagementService$app_productionReleaseFactory implements Factory<UserEngagementService> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<Logger> loggerProvider;

  public ServicesModule_ProvidesUserEngagementService$app_productionReleaseFactory(
      ServicesModule module, Provider<Context> contextProvider,
      Provider<UserStorage> userStorageProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userStorageProvider = userStorageProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UserEngagementService get() {
    // Resolution order is Context, then UserStorage, then Logger; if one provider throws, the rest
    // are skipped and no service is built.
    return providesUserEngagementService$app_productionRelease(module, contextProvider.get(), userStorageProvider.get(), loggerProvider.get());
  }

  public static ServicesModule_ProvidesUserEngagementService$app_productionReleaseFactory create(
      ServicesModule module, Provider<Context> contextProvider,
      Provider<UserStorage> userStorageProvider, Provider<Logger> loggerProvider) {
    return new ServicesModule_ProvidesUserEngagementService$app_productionReleaseFactory(module, contextProvider, userStorageProvider, loggerProvider);
  }

  public static UserEngagementService providesUserEngagementService$app_productionRelease(
      ServicesModule instance, Context context, UserStorage userStorage, Logger logger) {
    // Lets a caller with concrete Context, UserStorage and Logger values build the service without
    // wrapping them in providers.
    return Preconditions.checkNotNullFromProvides(instance.providesUserEngagementService$app_productionRelease(context, userStorage, logger));
  }
}
