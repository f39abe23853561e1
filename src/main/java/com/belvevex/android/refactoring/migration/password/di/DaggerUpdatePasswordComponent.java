/*
 * Dagger component that supplies UpdatePasswordFragment with its presenter factory, built from the
 * MigrationDataModel exposed by a parent MigrationComponent. The parent must be handed to the
 * Builder before build(). After that, each inject() call constructs a new
 * UpdatePasswordPresenterFactory and stores it in the fragment via
 * UpdatePasswordFragment_MembersInjector.
 */
package com.belvevex.android.refactoring.migration.password.di;

import com.belvevex.android.refactoring.migration.di.MigrationComponent;
import com.belvevex.android.refactoring.migration.password.presentation.UpdatePasswordPresenterFactory;
import com.belvevex.android.refactoring.migration.password.ui.UpdatePasswordFragment;
import com.belvevex.android.refactoring.migration.password.ui.UpdatePasswordFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerUpdatePasswordComponent implements UpdatePasswordComponent {
  private final DaggerUpdatePasswordComponent updatePasswordComponent = this;

  private final MigrationComponent migrationComponent;

  private DaggerUpdatePasswordComponent(MigrationComponent migrationComponentParam) {
    this.migrationComponent = migrationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls provideMigrationDataModel() on every injection and lets checkNotNullFromComponent throw
   * NullPointerException if the parent returns null.
   */
  private UpdatePasswordPresenterFactory updatePasswordPresenterFactory() {
    return new UpdatePasswordPresenterFactory(Preconditions.checkNotNullFromComponent(migrationComponent.provideMigrationDataModel()));
  }

  @Override
  public void inject(UpdatePasswordFragment updatePasswordFragment) {
    injectUpdatePasswordFragment(updatePasswordFragment);
  }

  private UpdatePasswordFragment injectUpdatePasswordFragment(UpdatePasswordFragment instance) {
    UpdatePasswordFragment_MembersInjector.injectPresenterFactory(instance, updatePasswordPresenterFactory());
    return instance;
  }

  public static final class Builder {
    private MigrationComponent migrationComponent;

    private Builder() {
    }

    public Builder migrationComponent(MigrationComponent migrationComponent) {
      // A null argument throws NullPointerException here, before build() is reached.
      this.migrationComponent = Preconditions.checkNotNull(migrationComponent);
      return this;
    }

    public UpdatePasswordComponent build() {
      // Throws IllegalStateException if migrationComponent() was skipped, so no component exists
      // without a parent to draw the data model from.
      Preconditions.checkBuilderRequirement(migrationComponent, MigrationComponent.class);
      return new DaggerUpdatePasswordComponent(migrationComponent);
    }
  }
}
