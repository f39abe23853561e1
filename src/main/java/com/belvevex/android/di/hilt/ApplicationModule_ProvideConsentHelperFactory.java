/*
 * Supplies ConsentHelper: get() passes the held module to the static provideConsentHelper, which
 * calls the module's provideConsentHelper and returns the result only if it is not null. No
 * instance is kept here, so each get() asks the module again.
 */
package com.belvevex.android.di.hilt;

import com.belvevex.android.utils.ConsentHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ConsentHelper. It needs only the module.
 */
public final class ApplicationModule_ProvideConsentHelperFactory implements Factory<ConsentHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConsentHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ConsentHelper get() {
    return provideConsentHelper(module);
  }

  public static ApplicationModule_ProvideConsentHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideConsentHelperFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null, so a caller
   * never receives a null helper.
   */
  public static ConsentHelper provideConsentHelper(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConsentHelper());
  }
}
