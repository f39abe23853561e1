package com.belvevex.android.refactoring.migration.password.presentation

import com.belvevex.android.refactoring.migration.domain.MigrationDataModel
import javax.inject.Inject

/**
 * Builds a new UpdatePasswordPresenter around the component's MigrationDataModel for each view that asks.
 */
class UpdatePasswordPresenterFactory @Inject constructor(
    private val migrationDataModel: MigrationDataModel
) {
    fun create(): UpdatePasswordContract.Presenter = UpdatePasswordPresenter(migrationDataModel)
}
