/*
 * Builds SocialMigrationPresenterFactory objects for injection by pulling a MigrationDataModel
 * from a Provider and passing it to the constructor. create wraps a provider once, and each get
 * call asks that provider again, so whether the data model is shared depends on the provider's
 * scope.
 */
package com.belvevex.android.refactoring.migration.social.presentation;

import com.belvevex.android.refactoring.migration.domain.MigrationDataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialMigrationPresenterFactory_Factory implements Factory<SocialMigrationPresenterFactory> {
  private final Provider<MigrationDataModel> migrationDataModelProvider;

  public SocialMigrationPresenterFactory_Factory(
      Provider<MigrationDataModel> migrationDataModelProvider) {
    this.migrationDataModelProvider = migrationDataModelProvider;
  }

  @Override
  public SocialMigrationPresenterFactory get() {
    return newInstance(migrationDataModelProvider.get());
  }

  public static SocialMigrationPresenterFactory_Factory create(
      Provider<MigrationDataModel> migrationDataModelProvider) {
    return new SocialMigrationPresenterFactory_Factory(migrationDataModelProvider);
  }

  /**
   * Builds directly from a data model the caller already holds, without going through a provider.
   */
  public static SocialMigrationPresenterFactory newInstance(
      MigrationDataModel migrationDataModel) {
    return new SocialMigrationPresenterFactory(migrationDataModel);
  }
}
