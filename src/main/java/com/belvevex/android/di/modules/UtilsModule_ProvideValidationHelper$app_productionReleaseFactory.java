/*
 * Supplies a ValidationHelper from UtilsModule. The module method takes no arguments, so the
 * factory holds only the module and forwards each get() to the static helper.
 */
package com.belvevex.android.di.modules;

import com.belvevex.android.utils.ValidationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UtilsModule_ProvideValidationHelper$app_productionReleaseFactory implements Factory<ValidationHelper> {
  private final UtilsModule module;

  public UtilsModule_ProvideValidationHelper$app_productionReleaseFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public ValidationHelper get() {
    return provideValidationHelper$app_productionRelease(module);
  }

  public static UtilsModule_ProvideValidationHelper$app_productionReleaseFactory create(
      UtilsModule module) {
    return new UtilsModule_ProvideValidationHelper$app_productionReleaseFactory(module);
  }

  public static ValidationHelper provideValidationHelper$app_productionRelease(UtilsModule instance) {
    // checkNotNullFromProvides throws instead of returning null, so a module that yields null
    // fails at injection time rather than later where the helper is used.
    return Preconditions.checkNotNullFromProvides(instance.provideValidationHelper$app_productionRelease());
  }
}
