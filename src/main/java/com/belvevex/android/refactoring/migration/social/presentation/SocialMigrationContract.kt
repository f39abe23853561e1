/*
 * Contract between the social migration screen and its presenter: the presenter drives the
 * message, provider buttons, wait state and errors, while the view forwards Google, Facebook and
 * close clicks with a possibly null activity.
 */
package com.belvevex.android.refactoring.migration.social.presentation

import android.app.Activity
import com.belvevex.android.refactoring.base.presentation.BasePresenter
import com.belvevex.android.refactoring.base.view.BaseWaitView

interface SocialMigrationContract {
    interface View : BaseWaitView {
        fun setMessage()
        fun showFacebookButton()
        fun showGoogleButton()
        fun showError(message: String)
        fun onSuccessMigration()
    }

    interface Presenter : BasePresenter<View> {
        fun onGoogleClicked(activity: Activity?)
        fun onFacebookClicked(activity: Activity?)
        fun onCloseClicked()
    }
}
