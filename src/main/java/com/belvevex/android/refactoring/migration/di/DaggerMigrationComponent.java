/*
 * Assembles the migration object graph from the MigrationModule and Mode given to
 * factory().create(). The MigrationDataModel is built once, on first request, through a
 * DoubleCheck-wrapped SwitchingProvider that calls MigrationModule_ProvideMigrationModelFactory
 * with the stored module and mode. Later requests get that same instance.
 * provideMigrationDataModel and activity injection both read from that provider, so the activity's
 * MigrationPresenterFactory and other callers share one model.
 */
package com.belvevex.android.refactoring.migration.di;

import com.belvevex.android.refactoring.migration.data.Mode;
import com.belvevex.android.refactoring.migration.domain.MigrationDataModel;
import com.belvevex.android.refactoring.migration.presentation.MigrationPresenterFactory;
import com.belvevex.android.refactoring.migration.ui.Auth0MigrationActivity;
import com.belvevex.android.refactoring.migration.ui.Auth0MigrationActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMigrationComponent implements MigrationComponent {
  private final Mode mode;

  private final MigrationModule migrationModule;

  /**
   * Self-reference handed to SwitchingProvider so it can reach the private migrationDataModel
   * method.
   */
  private final DaggerMigrationComponent migrationComponent = this;

  private Provider<MigrationDataModel> provideMigrationModelProvider;

  private DaggerMigrationComponent(MigrationModule migrationModuleParam, Mode modeParam) {
    this.migrationModule = migrationModuleParam;
    this.mode = modeParam;
    initialize(migrationModuleParam, modeParam);

  }

  public static MigrationComponent.Factory factory() {
    return new Factory();
  }

  private MigrationDataModel migrationDataModel() {
    return MigrationModule_ProvideMigrationModelFactory.provideMigrationModel(migrationModule, mode);
  }

  private MigrationPresenterFactory migrationPresenterFactory() {
    // A new presenter factory is created per injection, but each one wraps the single cached
    // MigrationDataModel.
    return new MigrationPresenterFactory(provideMigrationModelProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MigrationModule migrationModuleParam, final Mode modeParam) {
    // DoubleCheck caches the first result and guards its creation with locking, which makes the
    // model a single instance per component.
    this.provideMigrationModelProvider = DoubleCheck.provider(new SwitchingProvider<MigrationDataModel>(migrationComponent, 0));
  }

  @Override
  public void inject(Auth0MigrationActivity activity) {
    injectAuth0MigrationActivity(activity);
  }

  @Override
  public MigrationDataModel provideMigrationDataModel() {
    return provideMigrationModelProvider.get();
  }

  /**
   * Only presenterFactory is set on the activity, and the same instance is returned.
   */
  private Auth0MigrationActivity injectAuth0MigrationActivity(Auth0MigrationActivity instance) {
    Auth0MigrationActivity_MembersInjector.injectPresenterFactory(instance, migrationPresenterFactory());
    return instance;
  }

  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerMigrationComponent migrationComponent;

    private final int id;

    SwitchingProvider(DaggerMigrationComponent migrationComponent, int id) {
      this.migrationComponent = migrationComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Id 0 is the only binding, and any other id throws an AssertionError.
      switch (id) {
        case 0: // com.belvevex.android.refactoring.migration.domain.MigrationDataModel 
        return (T) migrationComponent.migrationDataModel();

        default: throw new AssertionError(id);
      }
    }
  }

  private static final class Factory implements MigrationComponent.Factory {
    @Override
    public MigrationComponent create(MigrationModule migrationModule, Mode mode) {
      // Both arguments are required. A null fails here with a NullPointerException before any
      // component exists.
      Preconditions.checkNotNull(migrationModule);
      Preconditions.checkNotNull(mode);
      return new DaggerMigrationComponent(migrationModule, mode);
    }
  }
}
