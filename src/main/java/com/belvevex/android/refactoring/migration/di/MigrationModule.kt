/*
 * Binds MigrationDataModel to MigrationDataModelImpl, built with the Mode that the component
 * factory binds. Because of PerActivity, each component instance builds the model only once.
 */
package com.belvevex.android.refactoring.migration.di

import com.belvevex.android.refactoring.base.scopes.PerActivity
import com.belvevex.android.refactoring.migration.data.Mode
import com.belvevex.android.refactoring.migration.domain.MigrationDataModel
import com.belvevex.android.refactoring.migration.domain.MigrationDataModelImpl
import dagger.Module
import dagger.Provides

@Module
class MigrationModule {

    @PerActivity
    @Provides
    fun provideMigrationModel(mode: Mode): MigrationDataModel {
        return MigrationDataModelImpl(mode)
    }
}
