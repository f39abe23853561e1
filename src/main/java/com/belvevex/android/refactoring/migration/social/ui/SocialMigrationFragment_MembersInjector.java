/*
 * Sets the presenterFactory field on a SocialMigrationFragment that already exists. injectMembers
 * fetches a value from the provider on each call and hands it to the static
 * injectPresenterFactory, which writes the field directly. The field stays unset until injection
 * runs, so the fragment must not read it before then.
 */
package com.belvevex.android.refactoring.migration.social.ui;

import com.belvevex.android.refactoring.migration.social.presentation.SocialMigrationPresenterFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialMigrationFragment_MembersInjector implements
    MembersInjector<SocialMigrationFragment> {
  private final Provider<SocialMigrationPresenterFactory> presenterFactoryProvider;

  public SocialMigrationFragment_MembersInjector(
      Provider<SocialMigrationPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<SocialMigrationFragment> create(
      Provider<SocialMigrationPresenterFactory> presenterFactoryProvider) {
    return new SocialMigrationFragment_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(SocialMigrationFragment instance) {
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  public static void injectPresenterFactory(SocialMigrationFragment instance,
      SocialMigrationPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
