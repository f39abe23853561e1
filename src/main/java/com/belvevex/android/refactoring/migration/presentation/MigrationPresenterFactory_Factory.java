/*
 * Dagger factory for MigrationPresenterFactory: get() takes a MigrationDataModel from the provider
 * held since construction and passes it to newInstance, which calls the constructor, so no
 * presenter factory is reused between calls.
 */
package com.belvevex.android.refactoring.migration.presentation;

import com.belvevex.android.refactoring.migration.domain.MigrationDataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationPresenterFactory_Factory implements Factory<MigrationPresenterFactory> {
  private final Provider<MigrationDataModel> migrationDataModelProvider;

  public MigrationPresenterFactory_Factory(
      Provider<MigrationDataModel> migrationDataModelProvider) {
    this.migrationDataModelProvider = migrationDataModelProvider;
  }

  @Override
  public MigrationPresenterFactory get() {
    return newInstance(migrationDataModelProvider.get());
  }

  /**
   * Only wraps the provider; the data model is not requested until get() runs.
   */
  public static MigrationPresenterFactory_Factory create(
      Provider<MigrationDataModel> migrationDataModelProvider) {
    return new MigrationPresenterFactory_Factory(migrationDataModelProvider);
  }

  public static MigrationPresenterFactory newInstance(MigrationDataModel migrationDataModel) {
    return new MigrationPresenterFactory(migrationDataModel);
  }
}
