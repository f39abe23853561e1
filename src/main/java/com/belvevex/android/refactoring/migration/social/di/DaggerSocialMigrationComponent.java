/*
 * Dagger component that injects SocialMigrationFragment's presenter factory, built from the
 * MigrationDataModel of a parent MigrationComponent. The parent is supplied in a single create()
 * call on the object returned by factory(). Each inject() then constructs a new
 * SocialMigrationPresenterFactory and stores it through SocialMigrationFragment_MembersInjector.
 */
package com.belvevex.android.refactoring.migration.social.di;

import com.belvevex.android.refactoring.migration.di.MigrationComponent;
import com.belvevex.android.refactoring.migration.social.presentation.SocialMigrationPresenterFactory;
import com.belvevex.android.refactoring.migration.social.ui.SocialMigrationFragment;
import com.belvevex.android.refactoring.migration.social.ui.SocialMigrationFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSocialMigrationComponent implements SocialMigrationComponent {
  private final DaggerSocialMigrationComponent socialMigrationComponent = this;

  private final MigrationComponent migrationComponent;

  private DaggerSocialMigrationComponent(MigrationComponent migrationComponentParam) {
    this.migrationComponent = migrationComponentParam;
  }

  public static SocialMigrationComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Fetches the data model from the parent on every injection; checkNotNullFromComponent throws
   * NullPointerException if it is null.
   */
  private SocialMigrationPresenterFactory socialMigrationPresenterFactory() {
    return new SocialMigrationPresenterFactory(Preconditions.checkNotNullFromComponent(migrationComponent.provideMigrationDataModel()));
  }

  @Override
  public void inject(SocialMigrationFragment socialMigrationFragment) {
    injectSocialMigrationFragment(socialMigrationFragment);
  }

  private SocialMigrationFragment injectSocialMigrationFragment(SocialMigrationFragment instance) {
    SocialMigrationFragment_MembersInjector.injectPresenterFactory(instance, socialMigrationPresenterFactory());
    return instance;
  }

  /**
   * Private, so callers reach it only through factory(), typed as the
   * SocialMigrationComponent.Factory interface.
   */
  private static final class Factory implements SocialMigrationComponent.Factory {
    @Override
    public SocialMigrationComponent create(MigrationComponent migrationComponent) {
      // A null parent throws NullPointerException here, before any component is built.
      Preconditions.checkNotNull(migrationComponent);
      return new DaggerSocialMigrationComponent(migrationComponent);
    }
  }
}
