/*
 * Builds a DailyEvent through UtilsModule from the Android Context. The Context provider is stored
 * and resolved inside get(); its value goes to the static helper and then to the module's
 * provideDailyEvent method, and a null result is turned into an exception.
 */
package com.belvevex.android.di.modules;

import android.content.Context;

import com.belvevex.android.utils.DailyEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UtilsModule_ProvideDailyEvent$app_productionReleaseFactory implements Factory<DailyEvent> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideDailyEvent$app_productionReleaseFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DailyEvent get() {
    // A new module call is made on every get(), so repeated calls may yield distinct DailyEvent
    // objects unless the module returns a shared one.
    return provideDailyEvent$app_productionRelease(module, contextProvider.get());
  }

  public static UtilsModule_ProvideDailyEvent$app_productionReleaseFactory create(
      UtilsModule module, Provider<Context> contextProvider) {
    return new UtilsModule_ProvideDailyEvent$app_productionReleaseFactory(module, contextProvider);
  }

  public static DailyEvent provideDailyEvent$app_productionRelease(UtilsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDailyEvent$app_productionRelease(context));
  }
}
