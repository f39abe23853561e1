/*
 * Dagger component for the migration screen. The factory takes a module instance and binds a Mode,
 * which the module uses to build the PerActivity MigrationDataModel. The same instance goes to the
 * activity through inject and to callers of provideMigrationDataModel.
 */
package com.belvevex.android.refactoring.migration.di

import com.belvevex.android.refactoring.base.scopes.PerActivity
import com.belvevex.android.refactoring.migration.data.Mode
import com.belvevex.android.refactoring.migration.domain.MigrationDataModel
import com.belvevex.android.refactoring.migration.ui.Auth0MigrationActivity
import dagger.BindsInstance
import dagger.Component

@PerActivity
@Component(modules = [MigrationModule::class])
interface MigrationComponent {

    fun provideMigrationDataModel(): MigrationDataModel

    @Component.Factory
    interface Factory {
        fun create(migrationModule: MigrationModule, @BindsInstance mode: Mode): MigrationComponent
    }

    fun inject(activity: Auth0MigrationActivity)
}
