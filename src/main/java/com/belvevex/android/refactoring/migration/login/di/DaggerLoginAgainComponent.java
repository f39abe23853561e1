/*
 * Dagger component that fills LoginAgainFragment's presenter factory from the MigrationDataModel
 * exposed by a parent MigrationComponent. The Builder must receive the MigrationComponent before
 * build(). After that, each inject() call constructs a fresh LoginAgainPresenterFactory and writes
 * it into the fragment through LoginAgainFragment_MembersInjector.
 */
package com.belvevex.android.refactoring.migration.login.di;

import com.belvevex.android.refactoring.migration.di.MigrationComponent;
import com.belvevex.android.refactoring.migration.login.presentation.LoginAgainPresenterFactory;
import com.belvevex.android.refactoring.migration.login.ui.LoginAgainFragment;
import com.belvevex.android.refactoring.migration.login.ui.LoginAgainFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerLoginAgainComponent implements LoginAgainComponent {
  private final DaggerLoginAgainComponent loginAgainComponent = this;

  private final MigrationComponent migrationComponent;

  private DaggerLoginAgainComponent(MigrationComponent migrationComponentParam) {
    this.migrationComponent = migrationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the parent for the data model on every call, and checkNotNullFromComponent throws
   * NullPointerException if the parent returns null, so a null never reaches the presenter
   * factory.
   */
  private LoginAgainPresenterFactory loginAgainPresenterFactory() {
    return new LoginAgainPresenterFactory(Preconditions.checkNotNullFromComponent(migrationComponent.provideMigrationDataModel()));
  }

  @Override
  public void inject(LoginAgainFragment loginAgainFragment) {
    injectLoginAgainFragment(loginAgainFragment);
  }

  /**
   * Returns the same fragment it was given; a new presenter factory is built for each injection
   * and none is cached.
   */
  private LoginAgainFragment injectLoginAgainFragment(LoginAgainFragment instance) {
    LoginAgainFragment_MembersInjector.injectPresenterFactory(instance, loginAgainPresenterFactory());
    return instance;
  }

  public static final class Builder {
    private MigrationComponent migrationComponent;

    private Builder() {
    }

    public Builder migrationComponent(MigrationComponent migrationComponent) {
      this.migrationComponent = Preconditions.checkNotNull(migrationComponent);
      return this;
    }

    public LoginAgainComponent build() {
      // Throws IllegalStateException when migrationComponent() was never called, so build() cannot
      // yield a component without its parent.
      Preconditions.checkBuilderRequirement(migrationComponent, MigrationComponent.class);
      return new DaggerLoginAgainComponent(migrationComponent);
    }
  }
}
