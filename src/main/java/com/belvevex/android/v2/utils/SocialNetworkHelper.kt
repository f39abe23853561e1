/*
 * Runs Facebook and Google sign-in for an activity and checks the resulting social account with
 * the server. Facebook login goes through LoginManager and a Graph "me" request. Google login
 * builds or reuses an auto-managed GoogleApiClient, starts its sign-in intent and may ask for the
 * birthday scope. The activity must pass its results to onActivityResult, which drives both flows.
 * Each flow ends in googleCheck or facebookCheck, which enqueue a request on the shared data
 * callback; that callback either opens registration for a new account or saves a known user and
 * reports true to listener.
 */
package com.belvevex.android.v2.utils

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.belvevex.android.R
import com.belvevex.android.global.Const
import com.belvevex.android.v2.activities.BaseActivity
import com.belvevex.android.v2.activities.SplashActivity
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.User
import com.belvevex.android.v2.rest.models.response.CheckSNResponse
import com.belvevex.android.v2.rest.models.response.FBResponse
import com.belvevex.android.v3.shopper.activities.SignUpUserActivity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import java.util.Arrays

class SocialNetworkHelper(private var activity: BaseActivity) : GoogleApiClient.ConnectionCallbacks {

    /**
     * These are the read permissions that fbLogin asks Facebook for.
     */
    private val permissionFB: Collection<String> = Arrays.asList("email", "public_profile")
    /**
     * Set only by fbLogin; while it is null, onActivityResult passes nothing to Facebook.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Built once by googleLogin and reused by later calls, by the cleanup code and by the step
     * that saves the user.
     */
    private var mGoogleApiClient: GoogleApiClient? = null
    private lateinit var gso: GoogleSignInOptions
    private var lastFacebookResponse: FBResponse? = null
    /**
     * Called with true once a known user's data is saved; if it is null, that outcome is dropped.
     */
    var listener: ResultListener<in Boolean>? = null

    constructor(activity: BaseActivity, listener: ResultListener<in Boolean>) : this(activity) {
        this.listener = listener
    }

    /**
     * Each call creates a fresh CallbackManager and registers it with the shared LoginManager
     * before login starts, so the result later passed to onActivityResult reaches this callback.
     * Cancel and error do nothing.
     */
    fun fbLogin() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().loginBehavior = LoginBehavior.WEB_ONLY
        LoginManager.getInstance().registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        getFBUserData(loginResult)
                    }

                    override fun onCancel() {}
                    override fun onError(exception: FacebookException) {
                    }
                })

        LoginManager.getInstance().logInWithReadPermissions(activity, permissionFB)
    }

    private fun getFBUserData(loginResult: LoginResult) {
        // Asks the Graph API for the current user with the FB_PARAMS fields. A null object ends
        // the flow silently. Otherwise Gson reads the JSON into FBResponse, and its id builds the
        // picture link as FB_PREFIX + id + "/picture".
        val request = GraphRequest.newMeRequest(
                loginResult.accessToken
        ) { `object`, response ->
            if (`object` == null) return@newMeRequest
            val json = DateUtilsCurrent.getGson().fromJson(`object`.toString(), FBResponse::class.java)
            lastFacebookResponse = json
            facebookCheck(json.id, Const.FB_PREFIX + json.id + "/picture",
                    json.firstName, json.lastName, json.email)
        }

        val parameters = Bundle()
        parameters.putString(FIELDS, FB_PARAMS)
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * When cacheClear is true, any earlier account is signed out and onConnected is armed to clear
     * the default account. The retry after the birthday permission passes false, so the account
     * just chosen is kept.
     */
    fun googleLogin(cacheClear: Boolean = true) {

        // Set up sign in with Google Services Client.
        if (mGoogleApiClient == null) {
            // The options and the client are built only while no client exists, so every later
            // call reuses the first one.
            gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(R.string.default_web_client_id))
                    .requestScopes(Scope("profile"))
                    .requestEmail()
                    .build()
            try {
                mGoogleApiClient = GoogleApiClient.Builder(activity)
                        .enableAutoManage(activity, { connectionResult -> connectionResult.errorCode })
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build()
            } catch (e: IllegalStateException) {
                // Reuse the client already registered by the splash screen
                for (client in GoogleApiClient.getAllClients()) {
                    if (client.context is SplashActivity) {
                        mGoogleApiClient = client
                        break
                    }
                }
            }

        }

        if (cacheClear) {
            tryToCleanDefaultAccount(mGoogleApiClient)
            mGoogleApiClient?.registerConnectionCallbacks(this)
        }

        // The client connects before the sign-in intent starts; if callbacks were registered
        // above, onConnected runs on this connect.
        mGoogleApiClient?.connect()

        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient!!)
        activity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN)

    }

    fun unregisterConnectionCallbacks() {
        mGoogleApiClient?.unregisterConnectionCallbacks(this)
    }

    /**
     * Runs after a connect that followed a cache-clearing googleLogin. It clears the default
     * account and reconnects, then unregisters so the reconnect does not repeat this.
     */
    override fun onConnected(bundle: Bundle?) {
        mGoogleApiClient?.clearDefaultAccountAndReconnect()
        unregisterConnectionCallbacks()
    }

    override fun onConnectionSuspended(i: Int) {

    }

    /**
     * Only a connected client is released; a client that never connected stays linked to the
     * activity.
     */
    fun stopAutoManage() {
        if (mGoogleApiClient != null && mGoogleApiClient!!.isConnected) {
            mGoogleApiClient!!.stopAutoManage(activity)
            mGoogleApiClient!!.disconnect()
        }
    }

    /**
     * The disconnect happens only while the client is connected, but signOut is sent either way.
     * Any exception is printed and swallowed so the login goes on.
     */
    private fun tryToCleanDefaultAccount(googleApiClient: GoogleApiClient?) {
        try {
            if (googleApiClient != null) {
                if (googleApiClient.isConnected) {
                    googleApiClient.clearDefaultAccountAndReconnect()
                    unregisterConnectionCallbacks()
                    googleApiClient.disconnect()
                }
                Auth.GoogleSignInApi.signOut(googleApiClient)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Results are routed by request code: either the sign-in result, or the return from the
     * birthday permission request. In the second case a missing last account restarts googleLogin
     * without clearing. Every result is also passed to the CallbackManager once fbLogin has made
     * one.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GOOGLE_SIGN_IN) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data!!)

            checkGoogleLogin(result!!)
        } else if (requestCode == GOOGLE_BIRTHDAY_SCOPE_PERMISSION) {
            val lastAccount = GoogleSignIn.getLastSignedInAccount(activity)

            if (lastAccount != null && lastAccount.id != null) {
                processGoogleLogin(lastAccount)
            } else {
                googleLogin(false)
            }

        }

        if (callbackManager != null) {
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A success without the birthday scope asks for it and waits for onActivityResult. A failure
     * shows a dialog only when the status has a message, so a failure with an empty message is
     * silent.
     */
    private fun checkGoogleLogin(result: GoogleSignInResult) {

        if (result.isSuccess) {
            if (!GoogleSignIn.hasPermissions(result.signInAccount, Scope(BIRTH_DAY_SCOPE))) {
                GoogleSignIn.requestPermissions(activity, GOOGLE_BIRTHDAY_SCOPE_PERMISSION,
                        result.signInAccount, Scope(BIRTH_DAY_SCOPE))
            } else {
                processGoogleLogin(result.signInAccount)
            }
        } else {
            if (!TextUtils.isEmpty(result.status.statusMessage)) {
                activity.showMessageDialog(activity.getString(R.string.sign_error_msg_login_google_cancelled), result.status.statusMessage, null, true)
            }
        }
    }

    /**
     * A null account or an empty id stops here with a toast, before any server check.
     */
    private fun processGoogleLogin(account: GoogleSignInAccount?) {
        if (account == null) {
            activity.showToastMessage("Can't get google account info")
            return
        } else if (TextUtils.isEmpty(account.id)) {
            activity.showToastMessage("Can't get info")
            return
        }

        googleCheck(account?.id, account?.photoUrl?.toString(), account?.givenName,
                account?.familyName, account?.email)

    }

    /**
     * Saves the user and loads the profile, then releases the Google client before reporting true
     * to listener.
     */
    private fun saveUserDataAndStartMainScreen(userData: User) {
        UserStorage.getInstance().saveUserData(userData, true)
        UserStorage.getInstance().getUserProfile()
        mGoogleApiClient?.stopAutoManage(activity)
        mGoogleApiClient?.disconnect()
        listener?.onResult(true)
    }

    private fun tryToUserRegistration(userInfo: Any?) {
        // The cast relies on the SocialUserInfo that googleCheck or facebookCheck stored in
        // data.tag.
        activity.startActivity(SignUpUserActivity.prepareSocialUserIntent(activity, userInfo as SocialUserInfo))
    }

    /**
     * Both checks share the single data callback and overwrite its context and tag. The tag read
     * in result therefore belongs to the latest check.
     */
    private fun googleCheck(clientId: String?, imageLink: String?,
                            firstName: String?, lastName: String?, email: String?) {
        data.context = activity
        // The Google id goes in the first slot and the Facebook slot is null; facebookCheck does
        // the reverse.
        data.tag = SocialUserInfo(clientId, null, imageLink, email,
                firstName, lastName, false)
        RestFactory.enqueue(RestFactory.getInstance().client.checkUserSocialNetworkGoogle(
                clientId), data, activity)
    }

    private fun facebookCheck(facebookId: String?, imageLink: String?,
                              firstName: String?, lastName: String?, email: String?) {
        data.context = activity
        data.tag = SocialUserInfo(null, facebookId, imageLink, email,
                firstName, lastName, false)
        RestFactory.enqueue(RestFactory.getInstance().client.checkUserSocialNetworkFB(
                facebookId), data, activity)

    }

    /**
     * A non-empty success is handled as an unknown account: the registration screen opens with the
     * stored social info. An empty success means a known user: value.user is saved, listener is
     * told, and the login is tracked with the registration type from tag. Both paths clear the
     * Google account.
     */
    var data: RestFactory.CallbackResponse<CheckSNResponse> = object : RestFactory.CallbackResponse<CheckSNResponse>() {
        override fun result(value: CheckSNResponse) {
            cancelDialog()
            if (!TextUtils.isEmpty(value.success)) {
                tryToUserRegistration(tag as SocialUserInfo)
                tryToCleanDefaultAccount(mGoogleApiClient)
            } else {
                tryToCleanDefaultAccount(mGoogleApiClient)
                saveUserDataAndStartMainScreen(value.user)

                LeanplumAnalytics.userLoginTrack(value.user,
                        (tag as? SocialUserInfo)?.getRegistrationType(), context.applicationContext)
            }
        }
    }

    companion object {

        /**
         * Sent as the "fields" parameter of the Graph "me" request in getFBUserData.
         */
        private const val FB_PARAMS = "id, first_name, last_name ,email, gender, cover, picture.type(large)"
        private const val FIELDS = "fields"

        /**
         * Request codes that onActivityResult uses to tell the two Google results apart.
         */
        private const val GOOGLE_SIGN_IN = 122
        private const val GOOGLE_BIRTHDAY_SCOPE_PERMISSION = 117

        /**
         * checkGoogleLogin requires this scope to be granted before the server check runs.
         */
        private const val BIRTH_DAY_SCOPE = "https://www.googleapis.com/auth/user.birthday.read"

    }
}
