/*
 * Supplies a Context to a Dagger graph by taking a Context from contextProvider and handing it to
 * AppModule.getContext$app_productionRelease, which either returns the value or is stopped by a
 * null check. get() resolves the input provider on every call and keeps no result, so each request
 * runs the module method again.
 */
package com.belvevex.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetContext$app_productionReleaseFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetContext$app_productionReleaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return getContext$app_productionRelease(module, contextProvider.get());
  }

  public static AppModule_GetContext$app_productionReleaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetContext$app_productionReleaseFactory(module, contextProvider);
  }

  public static Context getContext$app_productionRelease(AppModule instance, Context context) {
    // Preconditions.checkNotNullFromProvides throws NullPointerException when the module returns
    // null, so a null never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.getContext$app_productionRelease(context));
  }
}
