package com.belvevex.android.v3.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.auth0.android.result.Credentials
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.response.UserData
import java.lang.ref.WeakReference
import org.json.JSONException

/**
 * The context is held weakly; context returns null once it is collected, and subclasses must
 * handle that.
 */
abstract class AuthExecutor(context: Context) {
	private val contextRef = WeakReference(context)
	protected val context: Context? get() = contextRef.get()

	abstract fun getAccessToken(urlString: String, callback: AccessTokenCallback)
	abstract suspend fun fetchUserProfileFromSocialProvider(accessToken: String): SocialAuth0Result
	abstract fun getCachedAccessToken(): String?
	abstract fun getCachedFullAccessToken(): String?
	abstract suspend fun signUp(
		email: String,
		password: String,
		firstName: String,
		lastName: String,
		terms: Boolean,
	): Auth0Result

	abstract fun tryInitZendeskIdentity()
	abstract fun getUserId(): String?
	abstract fun logout()
	abstract suspend fun createAndShowSocialLoginWebView(
		activity: Activity,
		connection: String,
		extraParams: Map<String, Any>?,
	): Auth0Result

	abstract suspend fun signIn(email: String, password: String): Auth0Result
	abstract suspend fun resetPassword(email: String): String?
	abstract fun updateShopperInfo(
		firstName: String,
		lastName: String,
		email: String,
		marketing: Boolean? = null,
		listener: ShopperInfoListener,
	)

	abstract fun updatePreferredLanguage()
	abstract fun updateUserDataByIdToken(
		data: UserData?,
		email: String?,
		token: String?,
	): UserData

	abstract fun isSocialSignUp(idToken: String?): Boolean
	abstract fun updateAuth0Credentials(credentials: Credentials)

	/**
	 * Shopper data is cleared before the restart. NEW_TASK is needed to start an activity from a
	 * non-activity context, and CLEAR_TASK drops the old back stack.
	 */
	protected fun forceSignOut() {
		cleanShopperData()
		val intent = Intent(context, SplashScreenActivity::class.java)
		intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
		context?.startActivity(intent)
	}

	/**
	 * Open for extra cleanup, but overrides that skip super leave the UserStorage session in
	 * place.
	 */
	open fun cleanShopperData() {
		UserStorage.getInstance().logout()
	}

	interface ShopperInfoListener {
		/**
		 * Implementations may throw JSONException, so Java callers must catch it.
		 */
		@Throws(JSONException::class)
		fun onShopperInfoUpdated()

		fun onShopperInfoUpdateError(message: String?)
	}

	interface PasswordChangeListener {
		fun onPasswordUpdated()
		fun onPasswordUpdateError(message: String?)
	}
}
