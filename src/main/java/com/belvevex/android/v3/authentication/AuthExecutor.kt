/*
 * Base for an authentication backend. Subclasses supply the suspend sign-in, sign-up, reset and
 * social-login steps, and this class adapts them to the callback API of older screens. Each
 * callback method launches on MainScope and awaits the suspend call. On success it stores the
 * credentials and the shopper built from the ID token in UserStorage before notifying. Profile
 * edits go through RestFactoryV2, and failures are reported as localized strings read from a
 * weakly held context.
 */
package com.belvevex.android.v3.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.auth0.android.result.Credentials
import com.belvevex.android.R
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.request.ProfileUpdateRequest
import com.belvevex.android.v2.rest.models.response.UserData
import com.belvevex.android.v2.utils.SocialUserInfo
import com.belvevex.android.v2.utils.Utils
import com.belvevex.android.v3.rest.RestFactoryV2
import com.belvevex.android.v3.rest.models.MSUpdatePasswordRequest
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONException
import retrofit2.Call

abstract class AuthExecutor(context: Context) {
	/**
	 * The reference is weak so that the executor does not keep the context from being collected.
	 * Every use goes through the nullable getter below.
	 */
	private val contextRef = WeakReference(context)
	protected val context: Context? get() = contextRef.get()

	abstract fun getAccessToken(urlString: String, callback: AccessTokenCallback)
	abstract suspend fun fetchUserProfileFromSocialProvider(accessToken: String): SocialAuth0Result
	abstract fun getCachedAccessToken(): String
	abstract fun getCachedFullAccessToken(): String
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
		email: String?,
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
	 * False when the context has been collected.
	 */
	fun isNetworkAvailable(): Boolean = Utils.isOnline(context)

	/**
	 * CLEAR_TASK only takes effect together with NEW_TASK. Together they discard the back stack,
	 * so the splash screen starts alone after the shopper data is wiped.
	 */
	protected fun forceSignOut() {
		cleanShopperData()
		val intent = Intent(context, SplashScreenActivity::class.java)
		intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
		context?.startActivity(intent)
	}

	open fun cleanShopperData() {
		UserStorage.getInstance().logout()
	}

	/*
	 * The callback-style API of the older screens, served through the suspend members above. The
	 * callbacks are called on the main thread.
	 */
	private val callbackScope = MainScope()

	open fun signIn(email: String, password: String, callback: SignInCallback) {
		// callbackScope is private and never cancelled, so the callback runs when the suspend call
		// returns, whether or not the calling screen is still shown.
		callbackScope.launch { onAuth0Result(signIn(email, password), email, callback) }
	}

	/**
	 * The account is made in Auth0's database connection; socialUserInfo (an older social sign-up)
	 * adds nothing there.
	 */
	open fun signUp(
		email: String,
		password: String,
		firstName: String,
		lastName: String,
		terms: Boolean,
		socialUserInfo: SocialUserInfo?,
		callback: SignInCallback,
	) {
		// A successful sign-up goes through the same handling as sign-in, so the new account is
		// stored and reported as signed in.
		callbackScope.launch {
			onAuth0Result(signUp(email, password, firstName, lastName, terms), email, callback)
		}
	}

	open fun resetPassword(email: String, callback: ForgotPasswordCallback) {
		callbackScope.launch {
			// The suspend resetPassword returns null on success and an error message otherwise.
			val error = resetPassword(email)
			if (error == null) callback.onSuccess() else callback.onError(error)
		}
	}

	open fun loginViaGoogle(activity: Activity, callback: SocialSignInCallback) =
		loginViaSocialProvider(activity, SocialLoginProvider.Google, callback)

	open fun loginViaFacebook(activity: Activity, callback: SocialSignInCallback) =
		loginViaSocialProvider(activity, SocialLoginProvider.Facebook, callback)

	open fun updatePassword(newPassword: String, listener: PasswordChangeListener) {
		// The password goes to the MS API client, and nothing is stored locally on success.
		enqueueProfileRequest(
			RestFactoryV2.getInstance().getMSApiClient().updatePassword(MSUpdatePasswordRequest(newPassword)),
			{ listener.onPasswordUpdated() },
			listener::onPasswordUpdateError
		)
	}

	/**
	 * Each edit passes null for the field it leaves alone, so updateShopperProfile keeps the
	 * stored value for that field.
	 */
	open fun updateBirthDay(birthday: String, listener: BirthdayListener) =
		updateShopperProfile(birthday, null, listener::onBirthdayUpdated, listener::onBirthdayUpdateError)

	open fun updatePronouns(pronoun: String, listener: PronounsListener) =
		updateShopperProfile(null, pronoun, listener::onPronounsUpdated, listener::onPronounsUpdateError)

	/**
	 * Success keeps the credentials and the shopper the ID token names, then reports the token
	 * before the sign-in.
	 */
	private fun onAuth0Result(result: Auth0Result, email: String, callback: SignInCallback) {
		when (result) {
			is Auth0Result.Success -> {
				saveSignedInUser(result.credentials, email)
				// The cached token is read only after saveSignedInUser has passed the new
				// credentials to updateAuth0Credentials.
				callback.onAuthTokenRetrieved(getCachedAccessToken())
				callback.onLoginSuccess()
			}
			is Auth0Result.Error -> callback.onLoginFailed(result.message)
		}
	}

	/**
	 * Credentials are handed over before the shopper is rebuilt from the ID token. The currently
	 * stored shopper, possibly null, is the base.
	 */
	private fun saveSignedInUser(credentials: Credentials, email: String?): UserData {
		updateAuth0Credentials(credentials)
		val user = updateUserDataByIdToken(UserStorage.getInstance().getUserData(), email, credentials.idToken)
		UserStorage.getInstance().saveUserData(user)
		return user
	}

	/**
	 * A new account (the ID token says so) is reported as a social sign-up to be completed, an
	 * existing one as signed in.
	 */
	private fun loginViaSocialProvider(
		activity: Activity,
		provider: SocialLoginProvider,
		callback: SocialSignInCallback,
	) {
		callbackScope.launch {
			// Each failure reports and returns from the coroutine, so the later steps run only
			// with credentials and a profile.
			val credentials = when (val result = createAndShowSocialLoginWebView(activity, provider.connection, provider.params)) {
				is Auth0Result.Success -> result.credentials
				is Auth0Result.Error -> return@launch callback.onSignInFailed(result.message)
			}
			// The profile is fetched with the new access token, and its email is what gets stored
			// with the shopper.
			val profile = when (val result = fetchUserProfileFromSocialProvider(credentials.accessToken)) {
				is SocialAuth0Result.Success -> result.userProfile
				is SocialAuth0Result.Error -> return@launch callback.onSignInFailed(result.error.getDescription())
			}
			val user = saveSignedInUser(credentials, profile.email)
			callback.onAuthTokenRetrieved(credentials.accessToken)
			if (isSocialSignUp(credentials.idToken)) {
				// takeIf yields null for the other provider. A Google sign-up therefore gives
				// SocialUserInfo the Google id and a null Facebook id.
				val socialId = profile.getId()
				callback.onSocialSignUpSuccess(
					SocialUserInfo(
						socialId.takeIf { provider == SocialLoginProvider.Google },
						socialId.takeIf { provider == SocialLoginProvider.Facebook },
						profile.pictureURL, profile.email, profile.givenName, profile.familyName, true
					)
				)
			} else {
				callback.onSocialSignInSuccess(user)
			}
		}
	}

	/**
	 * Sends the stored shopper's profile with the birthday or the pronoun changed; the stored
	 * shopper keeps the new value.
	 */
	private fun updateShopperProfile(
		birthday: String?,
		pronoun: String?,
		onUpdated: () -> Unit,
		onError: (String?) -> Unit,
	) {
		// Without a stored shopper nothing is sent, and onError gets null instead of a message.
		val user = UserStorage.getInstance().getUserData() ?: return onError(null)
		val newBirthday = birthday ?: user.getBirthday()
		val newPronoun = pronoun ?: user.getPronoun()
		// Name and email come from the stored shopper, with null sent as an empty string.
		enqueueProfileRequest(
			RestFactoryV2.getInstance().client.updateShopperProfile(
				ProfileUpdateRequest(
					user.firstName.orEmpty(), user.lastName.orEmpty(), user.email.orEmpty(),
					pronouns = newPronoun, birthday = newBirthday
				)
			),
			{
				// The stored copy changes only after the request succeeds, so on failure it keeps
				// the old values.
				UserStorage.getInstance().saveUserData(user.setBirthday(newBirthday).setPronoun(newPronoun))
				onUpdated()
			},
			onError
		)
	}

	/**
	 * The error text is a connectivity message for UnknownHostException and a generic failure
	 * message otherwise. It becomes null once the context is collected.
	 */
	private fun <T> enqueueProfileRequest(call: Call<T>, onDone: () -> Unit, onError: (String?) -> Unit) {
		RestFactoryV2.getInstance().enqueue(call, object : RestFactoryV2.CallbackResponseV2<T>() {
			// The response body is ignored; any result counts as success.
			override fun result(data: T?) = onDone()

			override fun onFailure(throwable: Throwable) = onError(
				context?.getString(
					if (throwable is UnknownHostException) R.string.error_msg_internet_connection
					else R.string.request_failure
				)
			)

			override fun onFailureMessage(message: String?) =
				onError(message ?: context?.getString(R.string.request_failure))
		}, null)
	}

	/**
	 * onShopperInfoUpdated is declared to throw JSONException, so Java callers must catch it.
	 */
	interface ShopperInfoListener {
		@Throws(JSONException::class)
		fun onShopperInfoUpdated()

		fun onShopperInfoUpdateError(message: String?)
	}

	interface PasswordChangeListener {
		fun onPasswordUpdated()
		fun onPasswordUpdateError(message: String?)
	}

	interface BirthdayListener {
		fun onBirthdayUpdated()
		fun onBirthdayUpdateError(message: String?)
	}

	interface PronounsListener {
		fun onPronounsUpdated()
		fun onPronounsUpdateError(message: String?)
	}
}
