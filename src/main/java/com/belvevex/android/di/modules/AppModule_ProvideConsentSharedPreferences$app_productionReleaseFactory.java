/*
 * Supplies ConsentSharedPreferences. get() resolves a Context from contextProvider and hands it,
 * with the stored AppModule, to provideConsentSharedPreferences$app_productionRelease. That method
 * calls the module and throws NullPointerException if the module returns null. The factory holds
 * only its two constructor arguments and creates nothing itself.
 */
package com.belvevex.android.di.modules;

import android.content.Context;

import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConsentSharedPreferences$app_productionReleaseFactory implements Factory<ConsentSharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideConsentSharedPreferences$app_productionReleaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConsentSharedPreferences get() {
    return provideConsentSharedPreferences$app_productionRelease(module, contextProvider.get());
  }

  /**
   * create is a plain wrapper around the constructor, and neither checks its arguments, so a null
   * module or provider shows up only when get() dereferences it.
   */
  public static AppModule_ProvideConsentSharedPreferences$app_productionReleaseFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideConsentSharedPreferences$app_productionReleaseFactory(module, contextProvider);
  }

  public static ConsentSharedPreferences provideConsentSharedPreferences$app_productionRelease(
      AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConsentSharedPreferences$app_productionRelease(context));
  }
}
