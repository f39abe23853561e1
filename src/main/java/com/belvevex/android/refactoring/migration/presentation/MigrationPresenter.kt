/*
 * On attach, the presenter picks one migration view from the stored social ids, the migration mode
 * and the cached access token, and falls back to logout. It then routes every emission of the
 * logout observable to the splash screen. Closing the migration also goes through logout.
 */
package com.belvevex.android.refactoring.migration.presentation

import androidx.lifecycle.Lifecycle
import com.belvevex.android.refactoring.base.presentation.LifecyclePresenter
import com.belvevex.android.refactoring.migration.data.Mode
import com.belvevex.android.refactoring.migration.domain.MigrationDataModel
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v3.authentication.AuthenticationProvider

class MigrationPresenter(
    private val migrationDataModel: MigrationDataModel
) : LifecyclePresenter<MigrationContract.View>(), MigrationContract.Presenter {

    override fun attachView(view: MigrationContract.View, viewLifecycle: Lifecycle) {
        super.attachView(view, viewLifecycle)
        // Social ids are checked before the migration mode, so a user with a Facebook or Google id
        // gets the social view even in update-password mode.
        if (!UserStorage.getInstance().getUserData().getFacebookId().isNullOrEmpty() ||
            !UserStorage.getInstance().getUserData().getGoogleId().isNullOrEmpty()
        ) {
            view.showSocialLoginView()
        } else if (migrationDataModel.getMigrationMode() == Mode.UPDATE_PASSWORD) {
            view.showUpdatePasswordView()
        } else if (AuthenticationProvider.getFFAuthenticationExecutor().getCachedAccessToken().isNotEmpty()) {
            view.showConfirmPasswordView()
        } else {
            migrationDataModel.logout()
        }
        // This subscription is made on every attach, after the branch above, and is handed to
        // autoClear.
        autoClear(migrationDataModel.getLogoutObservable().subscribe {
            view.navigateToSplash()
        })
    }

    override fun onCloseMigrationRequested() {
        migrationDataModel.logout()
    }
}
