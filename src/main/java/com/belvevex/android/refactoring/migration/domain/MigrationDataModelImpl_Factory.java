/*
 * Builds MigrationDataModelImpl objects for Dagger: get() pulls a Mode from the stored provider
 * and passes it to newInstance.
 */
package com.belvevex.android.refactoring.migration.domain;

import com.belvevex.android.refactoring.migration.data.Mode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationDataModelImpl_Factory implements Factory<MigrationDataModelImpl> {
  private final Provider<Mode> modeProvider;

  public MigrationDataModelImpl_Factory(Provider<Mode> modeProvider) {
    this.modeProvider = modeProvider;
  }

  @Override
  public MigrationDataModelImpl get() {
    return newInstance(modeProvider.get());
  }

  public static MigrationDataModelImpl_Factory create(Provider<Mode> modeProvider) {
    return new MigrationDataModelImpl_Factory(modeProvider);
  }

  /**
   * Calls the constructor directly, so every get() returns a new model, and callers that already
   * hold a Mode can use it without any provider.
   */
  public static MigrationDataModelImpl newInstance(Mode mode) {
    return new MigrationDataModelImpl(mode);
  }
}
