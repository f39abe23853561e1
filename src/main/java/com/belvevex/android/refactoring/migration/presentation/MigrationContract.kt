/*
 * Declares the view and presenter pair for the migration screen, where the view switches between
 * update, social and confirm flows or returns to splash.
 */
package com.belvevex.android.refactoring.migration.presentation

import com.belvevex.android.refactoring.base.presentation.BasePresenter
import com.belvevex.android.refactoring.base.view.BaseView

interface MigrationContract {
    interface View : BaseView {
        fun showUpdatePasswordView()
        fun showSocialLoginView()
        fun showConfirmPasswordView()
        fun navigateToSplash()
    }

    interface Presenter : BasePresenter<View> {
        fun onCloseMigrationRequested()
    }
}
