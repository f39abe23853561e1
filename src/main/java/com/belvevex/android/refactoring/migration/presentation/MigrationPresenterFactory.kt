package com.belvevex.android.refactoring.migration.presentation

import com.belvevex.android.refactoring.migration.domain.MigrationDataModel
import javax.inject.Inject

/**
 * Builds a new MigrationPresenter around the component's MigrationDataModel for each view that asks.
 */
class MigrationPresenterFactory @Inject constructor(
    private val migrationDataModel: MigrationDataModel
) {
    fun create(): MigrationContract.Presenter = MigrationPresenter(migrationDataModel)
}
