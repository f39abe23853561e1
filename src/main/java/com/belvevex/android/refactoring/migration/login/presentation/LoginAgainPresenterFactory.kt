package com.belvevex.android.refactoring.migration.login.presentation

import com.belvevex.android.refactoring.migration.domain.MigrationDataModel
import javax.inject.Inject

/**
 * Builds a new LoginAgainPresenter around the component's MigrationDataModel for each view that asks.
 */
class LoginAgainPresenterFactory @Inject constructor(
    private val migrationDataModel: MigrationDataModel
) {
    fun create(): LoginAgainContract.Presenter = LoginAgainPresenter(migrationDataModel)
}
