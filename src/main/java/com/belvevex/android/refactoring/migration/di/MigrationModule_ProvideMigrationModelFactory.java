/*
 * Produces a MigrationDataModel from MigrationModule.provideMigrationModel for a given Mode and
 * throws a NullPointerException if the module returns null. On the get() path the Mode is read
 * from a Provider at each call. DaggerMigrationComponent does not use that path and instead calls
 * the static provideMigrationModel directly with its stored mode.
 */
package com.belvevex.android.refactoring.migration.di;

import com.belvevex.android.refactoring.migration.data.Mode;
import com.belvevex.android.refactoring.migration.domain.MigrationDataModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MigrationModule_ProvideMigrationModelFactory implements Factory<MigrationDataModel> {
  private final MigrationModule module;

  private final Provider<Mode> modeProvider;

  public MigrationModule_ProvideMigrationModelFactory(MigrationModule module,
      Provider<Mode> modeProvider) {
    this.module = module;
    this.modeProvider = modeProvider;
  }

  @Override
  public MigrationDataModel get() {
    // Nothing is cached, so each get() calls the module again.
    return provideMigrationModel(module, modeProvider.get());
  }

  public static MigrationModule_ProvideMigrationModelFactory create(MigrationModule module,
      Provider<Mode> modeProvider) {
    return new MigrationModule_ProvideMigrationModelFactory(module, modeProvider);
  }

  public static MigrationDataModel provideMigrationModel(MigrationModule instance, Mode mode) {
    return Preconditions.checkNotNullFromProvides(instance.provideMigrationModel(mode));
  }
}
