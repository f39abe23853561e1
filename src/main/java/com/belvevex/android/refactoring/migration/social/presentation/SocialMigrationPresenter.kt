/*
 * Runs the social re-login that migrates an account. On attach it shows the button for the stored
 * social provider. A click starts an Auth0 Google or Facebook login whose callback ends in a
 * success notice, a re-shown button or an error. Progress and button state live in the view, which
 * is reached through null-safe calls. Closing logs out through the data model.
 */
package com.belvevex.android.refactoring.migration.social.presentation

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.belvevex.android.refactoring.base.presentation.LifecyclePresenter
import com.belvevex.android.refactoring.migration.domain.MigrationDataModel
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.response.UserData
import com.belvevex.android.v2.utils.SocialUserInfo
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.belvevex.android.v3.authentication.SocialSignInCallback

class SocialMigrationPresenter(
    private val migrationDataModel: MigrationDataModel
) : LifecyclePresenter<SocialMigrationContract.View>(), SocialMigrationContract.Presenter {
    override fun attachView(view: SocialMigrationContract.View, viewLifecycle: Lifecycle) {
        super.attachView(view, viewLifecycle)
        showSignInButton()
        view.setMessage()
    }

    private fun showProgress() {
        view?.showWait()
    }

    /**
     * Pairs hideWait with showSignInButton so a failed attempt offers the provider button again;
     * success callbacks call hideWait directly and re-show the button only through
     * checkMigrationSuccess.
     */
    private fun hideProgress() {
        view?.hideWait()
        showSignInButton()
    }

    private fun showSignInButton() {
        // Facebook is checked first, so a user with both ids only gets the Facebook button; with
        // neither id, no button is requested.
        when {
            !UserStorage.getInstance().getUserData().getFacebookId()
                .isNullOrEmpty() -> view?.showFacebookButton()
            !UserStorage.getInstance().getUserData()
                .getGoogleId().isNullOrEmpty() -> view?.showGoogleButton()
        }
    }

    override fun onGoogleClicked(activity: Activity?) {
        // A null activity does nothing: no wait indicator and no login.
        activity?.let {
            showProgress()

            AuthenticationProvider.getAuth0AuthenticationExecutor().loginViaGoogle(
                activity,
                object : SocialSignInCallback {
                    override fun onSocialSignUpSuccess(user: SocialUserInfo?) {
                        view?.hideWait()
                        checkMigrationSuccess()
                    }

                    override fun onSocialSignInSuccess(user: UserData?) {
                        view?.hideWait()
                        checkMigrationSuccess()
                    }

                    // Only a non-empty token switches the provider to Auth0; null or empty tokens
                    // are ignored.
                    override fun onAuthTokenRetrieved(token: String?) {
                        if (!token.isNullOrEmpty()) {
                            AuthenticationProvider.switchToAuth0()
                        }
                    }

                    override fun onSignInFailed(errorMessage: String?) {
                        // A null message skips the error display, but progress is still hidden.
                        errorMessage?.let {
                            view?.showError(errorMessage)
                        }

                        hideProgress()
                    }
                }
            )
        }
    }

    /**
     * Mirrors onGoogleClicked with a Facebook login and the same callback handling.
     */
    override fun onFacebookClicked(activity: Activity?) {
        activity?.let {
            showProgress()

            AuthenticationProvider.getAuth0AuthenticationExecutor().loginViaFacebook(
                activity,
                object : SocialSignInCallback {
                    override fun onSocialSignUpSuccess(user: SocialUserInfo?) {
                        view?.hideWait()
                        checkMigrationSuccess()
                    }

                    override fun onSocialSignInSuccess(user: UserData?) {
                        view?.hideWait()
                        checkMigrationSuccess()
                    }

                    override fun onAuthTokenRetrieved(token: String?) {
                        if (!token.isNullOrEmpty()) {
                            AuthenticationProvider.switchToAuth0()
                        }
                    }

                    override fun onSignInFailed(errorMessage: String?) {
                        errorMessage?.let {
                            view?.showError(errorMessage)
                        }

                        hideProgress()
                    }
                }
            )
        }
    }

    override fun onCloseClicked() {
        migrationDataModel.logout()
    }

    /**
     * Success is judged by the data model, not by the callback: if migrationCompleted is false
     * after a sign-in, the provider button is offered again and no error is shown.
     */
    private fun checkMigrationSuccess() {
        if (migrationDataModel.migrationCompleted()) {
            view?.onSuccessMigration()
        } else {
            showSignInButton()
        }
    }
}
