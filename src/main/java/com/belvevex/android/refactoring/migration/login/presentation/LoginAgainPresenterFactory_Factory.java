/*
 * Dagger factory for LoginAgainPresenterFactory: get() fetches a MigrationDataModel from the
 * stored provider and passes it to newInstance, which calls the constructor, so each get() yields
 * a separate presenter factory.
 */
package com.belvevex.android.refactoring.migration.login.presentation;

import com.belvevex.android.refactoring.migration.domain.MigrationDataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginAgainPresenterFactory_Factory implements Factory<LoginAgainPresenterFactory> {
  private final Provider<MigrationDataModel> migrationDataModelProvider;

  public LoginAgainPresenterFactory_Factory(
      Provider<MigrationDataModel> migrationDataModelProvider) {
    this.migrationDataModelProvider = migrationDataModelProvider;
  }

  @Override
  public LoginAgainPresenterFactory get() {
    return newInstance(migrationDataModelProvider.get());
  }

  /**
   * Only wraps the provider; nothing is requested from it until get() is called.
   */
  public static LoginAgainPresenterFactory_Factory create(
      Provider<MigrationDataModel> migrationDataModelProvider) {
    return new LoginAgainPresenterFactory_Factory(migrationDataModelProvider);
  }

  public static LoginAgainPresenterFactory newInstance(MigrationDataModel migrationDataModel) {
    return new LoginAgainPresenterFactory(migrationDataModel);
  }
}
