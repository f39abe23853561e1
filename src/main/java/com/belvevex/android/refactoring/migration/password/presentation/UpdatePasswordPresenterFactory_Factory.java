/*
 * Dagger factory for UpdatePasswordPresenterFactory. The provider is stored once, and each get()
 * asks it for a MigrationDataModel and hands that to newInstance. Every call therefore yields a
 * separate presenter factory, even if the provider returns the same model.
 */
package com.belvevex.android.refactoring.migration.password.presentation;

import com.belvevex.android.refactoring.migration.domain.MigrationDataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePasswordPresenterFactory_Factory implements Factory<UpdatePasswordPresenterFactory> {
  private final Provider<MigrationDataModel> migrationDataModelProvider;

  public UpdatePasswordPresenterFactory_Factory(
      Provider<MigrationDataModel> migrationDataModelProvider) {
    this.migrationDataModelProvider = migrationDataModelProvider;
  }

  @Override
  public UpdatePasswordPresenterFactory get() {
    return newInstance(migrationDataModelProvider.get());
  }

  public static UpdatePasswordPresenterFactory_Factory create(
      Provider<MigrationDataModel> migrationDataModelProvider) {
    return new UpdatePasswordPresenterFactory_Factory(migrationDataModelProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a data model.
   */
  public static UpdatePasswordPresenterFactory newInstance(MigrationDataModel migrationDataModel) {
    return new UpdatePasswordPresenterFactory(migrationDataModel);
  }
}
