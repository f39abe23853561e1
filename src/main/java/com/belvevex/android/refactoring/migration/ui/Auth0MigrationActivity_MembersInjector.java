/*
 * Sets the presenterFactory field on an Auth0MigrationActivity that already exists, using a
 * MigrationPresenterFactory provider. injectMembers resolves the provider once per call and passes
 * the result to the static injectPresenterFactory, which assigns the field directly. The field
 * stays unset until injection runs, so the activity must not read it earlier.
 */
package com.belvevex.android.refactoring.migration.ui;

import com.belvevex.android.refactoring.migration.presentation.MigrationPresenterFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Auth0MigrationActivity_MembersInjector implements
    MembersInjector<Auth0MigrationActivity> {
  private final Provider<MigrationPresenterFactory> presenterFactoryProvider;

  public Auth0MigrationActivity_MembersInjector(
      Provider<MigrationPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<Auth0MigrationActivity> create(
      Provider<MigrationPresenterFactory> presenterFactoryProvider) {
    return new Auth0MigrationActivity_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(Auth0MigrationActivity instance) {
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  public static void injectPresenterFactory(Auth0MigrationActivity instance,
      MigrationPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
