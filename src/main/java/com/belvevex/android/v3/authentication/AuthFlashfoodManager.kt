/*
 * Implements the authentication executor against the app's own REST backend: password sign-in,
 * account registration (plain, Facebook id or Google id), edits to single profile fields, password
 * reset, and access to the stored auth token. The shared state is the UserStorage singleton.
 * Successful sign-ins, registrations and profile updates write the returned user into it, and the
 * token getters, user id, Zendesk identity and profile requests read from it. Each request is
 * handed to RestFactory or RestFactoryV2 together with a callback object, and the outcome is
 * passed on to the caller's listener from that callback. Facebook and Google sign-in and password
 * change do nothing in this class.
 */
package com.belvevex.android.v3.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import com.belvevex.android.R
import com.belvevex.android.global.Const
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.v2.activities.SplashActivity
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.request.ForgotPwdRequest
import com.belvevex.android.v2.rest.models.request.LoginRequest
import com.belvevex.android.v2.rest.models.request.ProfileUpdateRequest
import com.belvevex.android.v2.rest.models.request.RegistrationRequest
import com.belvevex.android.v2.rest.models.request.SettingMarketingRequest
import com.belvevex.android.v2.rest.models.response.ErrorResponse
import com.belvevex.android.v2.rest.models.response.MarketingSettingsResponse
import com.belvevex.android.v2.rest.models.response.RegistrationResponse
import com.belvevex.android.v2.rest.models.response.ShopperProfileResponse
import com.belvevex.android.v2.utils.LeanplumAnalytics
import com.belvevex.android.v2.utils.SocialUserInfo
import com.belvevex.android.v2.utils.Utils
import com.belvevex.android.v2.utils.isEmpty
import com.belvevex.android.v3.rest.RestFactoryV2
import java.net.UnknownHostException
import retrofit2.Call
import zendesk.core.JwtIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

class AuthFlashfoodManager(context: Context):AuthExecutor(context) {

    /**
     * Taken once at construction; every request in this class, including the marketing patch sent
     * through RestFactoryV2, uses this client.
     */
    private val restClient = RestFactory.getInstance().client
    /**
     * Held from construction, but several methods call UserStorage.getInstance() again instead of
     * using this field, so user data is read through both.
     */
    private val userStorage = UserStorage.getInstance(context)

    /**
     * Both token getters return the same stored token and fall back to an empty string when there
     * is no storage or user, so callers should test for emptiness rather than null.
     */
    override fun getCachedFullAccessToken() = userStorage?.userData?.authToken ?: ""

    override fun getCachedAccessToken():String = userStorage?.userData?.authToken ?: ""

    override fun loginViaFacebook(activity: Activity, callback: SocialSignInCallback) {
        /*
         * Disabled for Flashfood manager
         */
    }

    override fun loginViaGoogle(activity: Activity, callback: SocialSignInCallback) {
        /*
          * Disabled for Flashfood manager
          */
    }

    override fun updatePassword(newPassword: String, listener: AuthExecutor.PasswordChangeListener) {
        /*
         * Disabled for Flashfood manager
         */
    }

    /**
     * Makes no network call: a missing or empty stored token goes to onUnauthorized, and any other
     * token is passed to onAuthorized as it is.
     */
    override fun getAccessToken(callback: AccessTokenCallback) {
        val token = userStorage?.userData?.authToken
        if(token.isNullOrEmpty()){
            callback.onUnauthorized()
        }else{
            callback.onAuthorized(userStorage?.userData?.authToken!!)
        }
    }

    /**
     * Success means a non-null body whose error is empty. The user is saved first, because
     * onAuthTokenRetrieved reads the token back from storage. On failure the server's error text
     * is forwarded and may be null.
     */
    override fun signIn(login: String, password: String, callback: SignInCallback) {
        RestFactory.enqueue(restClient.login(LoginRequest(login, password)), object : RestFactory.CallbackResponse<RegistrationResponse>(){
            override fun result(data: RegistrationResponse?) {
                if(data != null && data.error.isNullOrEmpty()){
                    userStorage.saveUserData(data.user, true)
                    callback.onAuthTokenRetrieved(getCachedAccessToken())
                    callback.onLoginSuccess()

                }else{
                    callback.onLoginFailed(data?.error)
                }
            }

        }, context)
    }

    /**
     * The endpoint is chosen by precedence. A non-empty Facebook id wins, then a non-empty Google
     * id, and otherwise a plain account with password is created. For example, facebookId "123"
     * with googleId "abc" sends the Facebook request, with the picture URL Const.FB_PREFIX +
     * "123/picture". The Google request carries no pronoun or birthday, and neither social request
     * carries the password.
     */
    override fun signUp(email: String, password: String, firstName: String, lastName: String, pronoun: String, birthday: String, marketing: Boolean, terms: Boolean, socialUserInfo: SocialUserInfo?, callback: SignInCallback) {
        val fbId = socialUserInfo?.facebookId
        val googleId = socialUserInfo?.googleId
        var request : Call<RegistrationResponse?>? = null

        if(!fbId.isNullOrEmpty()){
            request = restClient.registrationSocialNetworkFacebook(
                RegistrationRequest.createRequestSNFacebook(fbId, Const.FB_PREFIX + fbId + "/picture", firstName,lastName,
                    email,pronoun,birthday,marketing.toString(),terms))
        } else if(!googleId.isNullOrEmpty()){
            request = restClient.registrationSocialNetworkGoogle(
                RegistrationRequest.createRequestSNGoogle(
                    googleId, socialUserInfo?.imageUrl, firstName, lastName, email,
                    marketing.toString(), terms)
            )
        } else {
            request = restClient.createNewAccount(
                RegistrationRequest.createRequestV2(firstName, lastName, email, password, pronoun, birthday, marketing.toString(), terms)
            )
        }

        RestFactory.enqueue(request, object : RestFactory.CallbackResponse<RegistrationResponse>(){

            // UnknownHostException means the host name could not be resolved, which is typical
            // when the device is offline, so it gets the connectivity message. Any other failure
            // gets the generic one. If context is null, the message passed on is null.
            override fun onFailure(error: Throwable?) {
                var errorMessage: String? = null
                if (error is UnknownHostException) {
                    errorMessage = context?.resources?.getString(R.string.error_msg_internet_connection)
                } else {
                    errorMessage = context?.resources?.getString(R.string.request_failure)
                }
                callback.onLoginFailed(errorMessage)
            }

            // Unlike signIn, success here is judged by a non-null user, not by an empty error.
            // Order: store the user, report the token read back from storage, report success, then
            // patch the marketing choice using the new user's id. The result of that patch does
            // not change what the callback has already been told.
            override fun result(data: RegistrationResponse?) {
                if(data != null && data.user != null){
                    UserStorage.getInstance().saveUserData(data.user)
                    callback.onAuthTokenRetrieved(getCachedAccessToken())
                    callback.onLoginSuccess()
                    updateMarketingAccepted(marketing, data.user!!.id)

                }else{
                    callback.onLoginFailed(data?.error)
                }
            }
        }, null)
    }

    /**
     * Uses the same endpoint precedence as the overload above, but without pronoun and birthday.
     * On success it calls only onLoginSuccess: no token callback and no marketing patch.
     */
    override fun signUp(email: String, password: String, firstName: String, lastName: String,marketing: Boolean, terms: Boolean, socialUserInfo: SocialUserInfo?, callback: SignInCallback){
        val fbId = socialUserInfo?.facebookId
        val googleId = socialUserInfo?.googleId
        var request : Call<RegistrationResponse?>? = null

        if(!fbId.isNullOrEmpty()){
            request = restClient.registrationSocialNetworkFacebook(
                RegistrationRequest.createRequestSNFacebook(fbId, Const.FB_PREFIX + fbId + "/picture", firstName,lastName,
                    email,marketing.toString(),terms))
        } else if(!googleId.isNullOrEmpty()){
            request = restClient.registrationSocialNetworkGoogle(
                RegistrationRequest.createRequestSNGoogle(
                    googleId, socialUserInfo?.imageUrl, firstName, lastName, email,
                    marketing.toString(), terms)
            )
        } else {
            request = restClient.createNewAccount(
                RegistrationRequest.createRequestV2(firstName, lastName, email, password, marketing.toString(), terms)
            )
        }

        RestFactory.enqueue(request, object : RestFactory.CallbackResponse<RegistrationResponse>(){

            override fun onFailure(error: Throwable?) {
                var errorMessage: String? = null
                if (error is UnknownHostException) {
                    errorMessage = context?.resources?.getString(R.string.error_msg_internet_connection)
                } else {
                    errorMessage = context?.resources?.getString(R.string.request_failure)
                }
                callback.onLoginFailed(errorMessage)
            }

            override fun result(data: RegistrationResponse?) {
                if(data != null && data.user != null){
                    UserStorage.getInstance().saveUserData(data.user)
                    callback.onLoginSuccess()
                }else{
                    callback.onLoginFailed(data?.error)
                }
            }

        }, null)
    }


    /**
     * When the response carries a success body, its isAccepted value, which is the server's answer
     * rather than the requested flag, is pushed to the mParticle attribute and to the Leanplum
     * email-unsubscribe update. A null body or a null success does nothing.
     */
    override fun updateMarketingAccepted(marketing: Boolean, userId: String){
        RestFactoryV2.getInstance().enqueue(
            restClient.setMarketingSettingsPatch(userId, SettingMarketingRequest(marketing)),
            object:RestFactoryV2.CallbackResponseV2<MarketingSettingsResponse>() {
                override fun result(data: MarketingSettingsResponse?) {
                    data?.success?.let {
                        FFMParticle.getInstance()
                            .setMarketingAcceptedAttribute(it.isAccepted)
                        LeanplumAnalytics.updateUAUnsubscribeEmail(it.isAccepted)
                    }
                }
            }, null)
    }

    /**
     * Does nothing in this implementation.
     */
    override fun updatePreferredLanguage() {

    }

    /**
     * A stored user with a non-empty id is required. Otherwise the listener gets an error with a
     * null message and no request is sent. The new name and email are combined with the stored
     * pronoun and birthday. The remaining positional arguments (null, null, 80, null) are the same
     * in all three profile updates.
     */
    override fun updateShopperInfo(
        firstName: String, lastName: String, email: String,
        marketing: Boolean, listener: AuthExecutor.ShopperInfoListener) {
        val shopperData = UserStorage.getInstance(context).userData
        if(shopperData == null || shopperData.id.isNullOrEmpty()){
            listener.onShopperInfoUpdateError(null)
        } else {
            RestFactory.enqueue(
                restClient.updateShopperProfile(
                    ProfileUpdateRequest(
                        firstName, lastName, email, shopperData.pronoun,
                        null, shopperData.birthday, null, 80, null
                    )
                ),
                object : RestFactory.CallbackResponse<ShopperProfileResponse>() {

                    override fun onFailure(error: Throwable?) {
                        var errorMessage: String? = null
                        if (error is UnknownHostException) {
                            errorMessage =
                                context?.resources?.getString(R.string.error_msg_internet_connection)
                        } else {
                            errorMessage = context?.resources?.getString(R.string.request_failure)
                        }
                        listener.onShopperInfoUpdateError(errorMessage)
                    }

                    // The returned user, if present, replaces the stored one. The listener is told
                    // of success even when the body or its user is null.
                    override fun result(data: ShopperProfileResponse?) {
                        data?.let {
                            data.user?.let { UserStorage.getInstance().saveUserData(it) }
                        }
                        listener.onShopperInfoUpdated()
                    }
                }, null
            )
        }
    }

    /**
     * Same precondition and flow as updateShopperInfo. All fields come from the stored user except
     * birthday, so a profile stored with an older name and the new birthday "1990-01-01" resends
     * that older name along with the new date.
     */
    override fun updateBirthDay(birthday: String, listener: AuthExecutor.BirthdayListener) {
        val shopperData = UserStorage.getInstance(context).userData
        if(shopperData == null || shopperData.id.isNullOrEmpty()){
            listener.onBirthdayUpdateError(null)
        } else {
            RestFactory.enqueue(
                restClient.updateShopperProfile(
                    ProfileUpdateRequest(
                        shopperData.firstname, shopperData.lastname, shopperData.email,
                        shopperData.pronoun, null, birthday, null, 80, null
                    )
                ),
                object : RestFactory.CallbackResponse<ShopperProfileResponse>() {

                    override fun onFailure(error: Throwable?) {
                        var errorMessage: String? = null
                        if (error is UnknownHostException) {
                            errorMessage =
                                context?.resources?.getString(R.string.error_msg_internet_connection)
                        } else {
                            errorMessage = context?.resources?.getString(R.string.request_failure)
                        }
                        listener.onBirthdayUpdateError(errorMessage)
                    }

                    override fun result(data: ShopperProfileResponse?) {
                        data?.let {
                            data.user?.let { UserStorage.getInstance().saveUserData(it) }
                        }
                        listener.onBirthdayUpdated()
                    }
                }, null
            )
        }
    }

    /**
     * Same pattern again: every field is taken from the stored user except the pronoun, which
     * comes from the argument.
     */
    override fun updatePronouns(pronoun: String, listener: AuthExecutor.PronounsListener) {
        val shopperData = UserStorage.getInstance(context).userData
        if(shopperData == null || shopperData.id.isNullOrEmpty()){
            listener.onPronounsUpdateError(null)
        } else {
            RestFactory.enqueue(
                restClient.updateShopperProfile(
                    ProfileUpdateRequest(
                        shopperData.firstname, shopperData.lastname, shopperData.email,
                        pronoun, null, shopperData.birthday, null, 80, null
                    )
                ),
                object : RestFactory.CallbackResponse<ShopperProfileResponse>() {

                    override fun onFailure(error: Throwable?) {
                        var errorMessage: String? = null
                        if (error is UnknownHostException) {
                            errorMessage =
                                context?.resources?.getString(R.string.error_msg_internet_connection)
                        } else {
                            errorMessage = context?.resources?.getString(R.string.request_failure)
                        }
                        listener.onPronounsUpdateError(errorMessage)
                    }

                    override fun result(data: ShopperProfileResponse?) {
                        data?.let {
                            data.user?.let { UserStorage.getInstance().saveUserData(it) }
                        }
                        listener.onPronounsUpdated()
                    }
                }, null
            )
        }
    }

    /**
     * Sets the Zendesk identity from the stored user id; see updateZendeskIdentity.
     */
    override fun tryInitZendeskIdentity() {
        updateZendeskIdentity()
    }

    /**
     * Sends no request to the server here; sign-out is left to forceSignOut in the base class.
     */
    override fun logout() {
        forceSignOut()
    }

    /**
     * The response body's error text decides the outcome: a non-empty error goes to onError, and
     * anything else counts as success.
     */
    override fun resetPassword(email: String, callback: ForgotPasswordCallback) {
        RestFactory.enqueue(
            restClient.forgotPwdRequest(ForgotPwdRequest(email)),
            object : RestFactory.CallbackResponse<ErrorResponse>() {
                override fun result(data: ErrorResponse) {
                    if(!isEmpty(data.error)){
                        callback.onError(data.error)
                    } else {
                        callback.onSuccess()
                    }
                }

                // Both failure hooks fall back to getMessageErrorIfNoNetworkConnection, which is
                // an empty string while the device is online. So showIfFailure(null) when online
                // calls onError("").
                override fun onFailure() {
                    callback.onError(getMessageErrorIfNoNetworkConnection())
                }

                override fun showIfFailure(message:String?) {
                    callback.onError(message ?: getMessageErrorIfNoNetworkConnection())
                }
            }
        , null)
    }

    /**
     * The stored email is used as the Branch identifier, and this is null when no user is stored.
     */
    override fun getBranchIdentifier(): String? = UserStorage.getInstance().userData?.email

    /**
     * The declared return type is non-null, yet the value is read straight from the stored user
     * with no fallback.
     */
    override fun getUserId():String = UserStorage.getInstance().userData.id

    /**
     * Returns the no-network text only when Utils.isOnline reports offline; otherwise, or if
     * resources are unavailable, it returns "".
     */
    internal fun getMessageErrorIfNoNetworkConnection(): String{
        val resources: Resources? = this.context?.resources
        var errorMessage = ""
        if (!Utils.isOnline(context)) {
            errorMessage = resources?.getString(R.string.vendor_no_network_connection_status) ?: ""
        }
        return errorMessage
    }

    /**
     * Shopper data is cleared before navigation. CLEAR_TASK with NEW_TASK wipes the existing back
     * stack, and NEW_TASK also lets a non-Activity context start the splash screen. With a null
     * context the data is still cleared but nothing is started.
     */
    override fun openSignIn() {
        cleanShopperData()
        val intent = Intent(context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context?.startActivity(intent)
    }

    /**
     * The identity must be set on Zendesk before Support is initialised with that Zendesk
     * instance. The JWT identity is built from the stored user id.
     */
    private fun updateZendeskIdentity() {

        val identity = JwtIdentity(UserStorage.getInstance().userData.id)
        Zendesk.INSTANCE.setIdentity(identity)
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

}
