package com.belvevex.android.refactoring.migration.social.presentation

import com.belvevex.android.refactoring.migration.domain.MigrationDataModel
import javax.inject.Inject

/**
 * Builds a new SocialMigrationPresenter around the component's MigrationDataModel for each view that asks.
 */
class SocialMigrationPresenterFactory @Inject constructor(
    private val migrationDataModel: MigrationDataModel
) {
    fun create(): SocialMigrationContract.Presenter = SocialMigrationPresenter(migrationDataModel)
}
