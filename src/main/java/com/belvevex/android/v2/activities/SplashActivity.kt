/*
 * Acts as the entry screen. On creation it pauses Iterable in-app auto display and starts
 * mParticle, then either opens guest browsing or checks for a stored user. A stored user goes
 * through the location access check and a profile reload before MainActivity opens. With no stored
 * user, or when the reload fails or is unauthorized, cached shopper data is cleared and the login
 * fragment is shown. Google and Facebook logins set isAuth0SocialLoginProcessing, so checkUser
 * does nothing while a social flow runs; a failure clears the flag and runs checkUser again, and
 * sign-up success opens SignUpUserActivity.
 */
package com.belvevex.android.v2.activities

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import com.belvevex.android.R
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragment
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.OnSocialLoginListener
import com.belvevex.android.v2.fragments.SplashLoginFragment
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.response.BaseResponseV2
import com.belvevex.android.v2.rest.models.response.ResponseData
import com.belvevex.android.v2.rest.models.response.ResponseStatus
import com.belvevex.android.v2.rest.models.response.UserData
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.utils.SocialUserInfo
import com.belvevex.android.v2.views.WindowInsetsFrameLayout
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.belvevex.android.v3.authentication.SocialSignInCallback
import com.belvevex.android.v3.shopper.activities.SignUpUserActivity
import com.iterable.iterableapi.IterableApi

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(), OnSocialLoginListener, SocialSignInCallback {

    /**
     * True while a Google or Facebook sign-in runs, and checkUser returns early while it is set.
     * It is cleared on sign-in failure and after sign-up success, but not on sign-in success.
     */
    private var isAuth0SocialLoginProcessing = false

    @Inject
    lateinit var errorReportingService: ErrorReportingService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IterableApi.getInstance().inAppManager.setAutoDisplayPaused(true)
        setContentView(R.layout.activity_splash_v3)
        // Starts mParticle as the current splash does; the sign-up and sign-out below report to it.
        FFMParticle.getInstance().start(applicationContext)

        // Each listener hands back the insets it receives without changing them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<FrameLayout>(R.id.mainCoordinatorV2)) { _, insets ->
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById<WindowInsetsFrameLayout>(R.id.splashMainContainer)) { _, insets ->
            insets
        }

        // Request the last known location early; the result is not used here
        LocationManager.getInstance(applicationContext).getLastKnownLocation({}, true)

        // Guest mode opens only when the extra is present and true. A missing or false extra
        // reaches checkUser through the elvis run block, because onGuestBrowsing returns Unit,
        // which is not null.
        intent.extras?.getBoolean(BUNDLE_KEY_OPEN_GUEST_MODE)?.takeIf { it }?.let {
            onGuestBrowsing()
        } ?: run {
            checkUser()
        }
    }

    /**
     * The token callback is ignored here.
     */
    override fun onAuthTokenRetrieved(token: String?) {
    }

    private fun checkUser() {
        if (isAuth0SocialLoginProcessing) {
            return
        }

        // With a stored user, the location access callback loads the profile; with none, the login
        // screen is shown at once.
        if (UserStorage.getInstance().getUserData() != null) {
            LocationUtils.checkLocationAccessState(
                this,
                false,
                LocationManager.inst()
            ) {
                openUserPage()
            }
        } else {
            showLoginUI()
        }
    }

    private fun openUserPage() {
        // Loads the profile through the inherited client; each callback branch below decides
        // whether the user reaches MainActivity or login.
        enqueue(client.getUserProfileV2(), object : RestFactory.CallbackResponse<BaseResponseV2<UserData>>() {
            override fun result(response: BaseResponseV2<UserData>) {

                when (val responseStatus = ResponseStatus.fromString(response.status)) {

                    is ResponseStatus.Success -> {
                        // Success: Iterable gets the email and registers for push, then the new
                        // user data is saved before MainActivity opens.
                        val userData = response.data as UserData
                        IterableApi.getInstance().setEmail(userData.email)
                        IterableApi.getInstance().registerForPush()
                        UserStorage.getInstance().saveUserData(userData, true)
                        startActivity(prepareIntentForMainController())
                    }

                    is ResponseStatus.Fail -> {
                        // Fail and Error both log out, report a forced logout with their own
                        // source label, and return to login. They differ only in where the message
                        // is read from.
                        val fail = response.data as ResponseData.Fail
                        showToastMessage(fail.message)
                        UserStorage.getInstance().logout()
                        errorReportingService
                                .logForceLogout("SplashActivity.openUserPage().is ResponseStatus.Fail", "/api/v2/user")
                        showLoginUI()
                    }

                    is ResponseStatus.Error -> {
                        val msg = response.message
                        showToastMessage(msg)
                        UserStorage.getInstance().logout()
                        errorReportingService
                                .logForceLogout("SplashActivity.openUserPage().is ResponseStatus.Error", "/api/v2/user")
                        showLoginUI()
                    }
                }
            }

            override fun onFailure() {
                super.onFailure()
                // Unlike Fail or Error, onFailure keeps the stored user and still opens
                // MainActivity.
                startActivity(prepareIntentForMainController())
            }

            // unAuth is handled like Fail: logout, a forced-logout report, then the login screen.
            override fun unAuth() {
                UserStorage.getInstance().logout()
                errorReportingService
                        .logForceLogout("SplashActivity.openUserPage().override fun unAuth()", "/api/v2/user")
                showLoginUI()
            }

            override fun showProgressDialogCallback() {

            }
        })
    }

    override fun showLoginUI() {
        // Always clean the locally cached Auth0 shopper data before showing the login screen
        AuthenticationProvider.getAuthenticationExecutor().cleanShopperData()
        // The container is made visible only here; guest mode replaces the fragment without
        // changing its visibility.
        findViewById<WindowInsetsFrameLayout>(R.id.splashMainContainer).visibility = View.VISIBLE
        FragmentUtils.simpleReplaceFragmentWithClearBackStack(
            R.id.splashFragmentsContainer,
            SplashLoginFragment.newInstance(),
            supportFragmentManager,
            false,
            0
        )
    }

    override fun onLoginByGoogle() {
        // Set before login starts, so checkUser does nothing until onSignInFailed or
        // onSocialSignUpSuccess clears it.
        isAuth0SocialLoginProcessing = true
        AuthenticationProvider.getAuthenticationExecutor().loginViaGoogle(this, this)
    }

    override fun onLoginByFB() {
        isAuth0SocialLoginProcessing = true
        AuthenticationProvider.getAuthenticationExecutor().loginViaFacebook(this, this)
    }

    override fun onGuestBrowsing() {
        FragmentUtils.simpleReplaceFragmentWithClearBackStack(
            R.id.splashFragmentsContainer,
            GuestStoresMapFragment.newInstance(),
            supportFragmentManager,
            false,
            0
        )
    }

    /**
     * Opens MainActivity but leaves the processing flag set.
     */
    override fun onSocialSignInSuccess(user: UserData?) {
        cancelProgressDialog()
        startActivity(prepareIntentForMainController())
    }

    override fun onSignInFailed(errorMessage: String?) {
        // Cleared before the posted block, so the checkUser inside it goes on to either login or a
        // profile reload.
        isAuth0SocialLoginProcessing = false

        runOnUiThread {
            errorMessage?.let {
                showToastMessage(it)
            }
            cancelProgressDialog()
            checkUser()
        }
    }

    override fun onSocialSignUpSuccess(user: SocialUserInfo?) {
        cancelProgressDialog()

        // Registration is reported to mParticle only when fromAuth0 is true.
        if (user!!.fromAuth0) {
            FFMParticle.getInstance().registration()
        }

        // Opens sign-up with the social profile under request code 1.
        startActivityForResult(SignUpUserActivity.prepareSocialUserIntent(this, user),
                1)

        isAuth0SocialLoginProcessing = false
    }

    private fun prepareIntentForMainController() = Intent(this, MainActivity::class.java)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        (supportFragmentManager.findFragmentByTag("GuestStoresMapFragment") as? GuestStoresMapFragment)?.apply {
            if (isAdded) {
                dispatchTouchEvent(event)
            }
        }

        return super.dispatchTouchEvent(event)
    }

    override fun onBackPressed() {
        // backPressedListener is inherited. Back goes ahead when the listener is null or returns
        // true, and is blocked only when it returns false.
        if (backPressedListener?.isBackCanBePressed() != false) {
            super.onBackPressed()
        }
    }

    companion object {
        const val BUNDLE_KEY_OPEN_GUEST_MODE = "BUNDLE_KEY_OPEN_GUEST_MODE"
    }
}
