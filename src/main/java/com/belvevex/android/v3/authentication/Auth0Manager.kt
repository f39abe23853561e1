package com.belvevex.android.v3.authentication

import android.app.Activity
import android.content.Context
import android.util.Base64
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.request.DefaultClient
import com.auth0.android.request.NetworkingClient
import com.auth0.android.request.RequestOptions
import com.auth0.android.request.ServerResponse
import com.auth0.android.result.Credentials
import com.auth0.android.result.UserProfile
import com.belvevex.android.R
import com.belvevex.android.global.ServerConfig
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.rest.models.response.UserData
import com.belvevex.android.v3.rest.RestFactoryV2
import com.belvevex.android.v3.rest.models.MSProfileInfo
import com.belvevex.android.v3.rest.models.MSUpdateProfileRequest
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import zendesk.core.JwtIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

/**
 * AuthExecutor backed by Auth0: the shoppers' database connection for email sign-in, sign-up and
 * password reset, the web login for social connections, and Auth0's credentials manager for the
 * session. Profile changes go to the msapi.
 */
class Auth0Manager private constructor(
    context: Context,
    private val auth0: Auth0,
) : AuthExecutor(context) {

    private val authentication = AuthenticationAPIClient(auth0)
    private val credentialsManager =
        SecureCredentialsManager(context, authentication, SharedPreferencesStorage(context))

    // The credentials of the signed-in shopper, kept for the synchronous token getters.
    @Volatile
    private var credentials: Credentials? = null

    init {
        // A session saved by an earlier run is read back (and renewed by Auth0 when expired).
        if (credentialsManager.hasValidCredentials()) {
            credentialsManager.getCredentials(object : Callback<Credentials, CredentialsManagerException> {
                override fun onSuccess(result: Credentials) {
                    credentials = result
                }

                override fun onFailure(error: CredentialsManagerException) {
                    credentials = null
                }
            })
        }
    }

    override fun getAccessToken(urlString: String, callback: AccessTokenCallback) {
        credentialsManager.getCredentials(object : Callback<Credentials, CredentialsManagerException> {
            override fun onSuccess(result: Credentials) {
                credentials = result
                callback.onAuthorized(result.accessToken)
            }

            override fun onFailure(error: CredentialsManagerException) {
                callback.onUnauthorized()
            }
        })
    }

    override suspend fun fetchUserProfileFromSocialProvider(accessToken: String): SocialAuth0Result =
        suspendCoroutine { continuation ->
            authentication.userInfo(accessToken)
                .start(object : Callback<UserProfile, AuthenticationException> {
                    override fun onSuccess(result: UserProfile) {
                        continuation.resume(SocialAuth0Result.Success(result))
                    }

                    override fun onFailure(error: AuthenticationException) {
                        continuation.resume(SocialAuth0Result.Error(error))
                    }
                })
        }

    /**
     * Empty when no shopper is signed in.
     */
    override fun getCachedAccessToken(): String = keptCredentials()?.accessToken ?: ""

    /**
     * The Authorization header value, e.g. "Bearer abc"; empty when no shopper is signed in.
     */
    override fun getCachedFullAccessToken(): String =
        keptCredentials()?.let { "${it.type} ${it.accessToken}" } ?: ""

    /**
     * The credentials kept here or, when none are kept yet, those saved straight to the
     * credentials manager (the email sign-up saves them there), read once and kept.
     */
    private fun keptCredentials(): Credentials? {
        credentials?.let { return it }
        if (!credentialsManager.hasValidCredentials()) return null
        val read = CountDownLatch(1)
        credentialsManager.getCredentials(object : Callback<Credentials, CredentialsManagerException> {
            override fun onSuccess(result: Credentials) {
                credentials = result
                read.countDown()
            }

            override fun onFailure(error: CredentialsManagerException) {
                read.countDown()
            }
        })
        read.await(CREDENTIALS_READ_SECONDS, TimeUnit.SECONDS)
        return credentials
    }

    override suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        terms: Boolean,
    ): Auth0Result = suspendCoroutine { continuation ->
        val userMetadata = mapOf(
            METADATA_FIRST_NAME to firstName,
            METADATA_LAST_NAME to lastName,
            METADATA_TERMS to terms.toString(),
        )
        authentication.signUp(email, password, null, AUTH0_CONNECTION, userMetadata)
            .setAudience(AUTH0_AUDIENCE)
            .setScope(AUTH0_REQUEST_SCOPES)
            .start(credentialsCallback { continuation.resume(it) })
    }

    override fun tryInitZendeskIdentity() {
        val userId = getUserId() ?: return
        Zendesk.INSTANCE.setIdentity(JwtIdentity(userId))
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

    override fun getUserId(): String? = UserStorage.getInstance().getUserData()?.id

    /**
     * Ends the Auth0 session (the refresh token is revoked on the server) and restarts the app
     * signed out.
     */
    override fun logout() {
        credentials?.refreshToken?.let { refreshToken ->
            authentication.revokeToken(refreshToken)
                .start(object : Callback<Void?, AuthenticationException> {
                    override fun onSuccess(result: Void?) {}
                    override fun onFailure(error: AuthenticationException) {}
                })
        }
        forceSignOut()
    }

    override fun cleanShopperData() {
        credentials = null
        credentialsManager.clearCredentials()
        super.cleanShopperData()
    }

    override suspend fun createAndShowSocialLoginWebView(
        activity: Activity,
        connection: String,
        extraParams: Map<String, Any>?,
    ): Auth0Result = suspendCoroutine { continuation ->
        WebAuthProvider.login(auth0)
            .withScheme(activity.packageName)
            .withConnection(connection)
            .withAudience(AUTH0_AUDIENCE)
            .withScope(AUTH0_REQUEST_SCOPES)
            .withParameters(extraParams ?: emptyMap())
            .start(activity, credentialsCallback { continuation.resume(it) })
    }

    override suspend fun signIn(email: String, password: String): Auth0Result =
        suspendCoroutine { continuation ->
            authentication.login(email, password, AUTH0_CONNECTION)
                .setAudience(AUTH0_AUDIENCE)
                .setScope(AUTH0_REQUEST_SCOPES)
                .start(credentialsCallback { continuation.resume(it) })
        }

    /**
     * Null when Auth0 accepted the request (it then mails the reset link); the error text otherwise.
     */
    override suspend fun resetPassword(email: String): String? = suspendCoroutine { continuation ->
        authentication.resetPassword(email, AUTH0_CONNECTION)
            .start(object : Callback<Void?, AuthenticationException> {
                override fun onSuccess(result: Void?) {
                    continuation.resume(null)
                }

                override fun onFailure(error: AuthenticationException) {
                    continuation.resume(error.getDescription())
                }
            })
    }

    override fun updateShopperInfo(
        firstName: String,
        lastName: String,
        email: String?,
        marketing: Boolean?,
        listener: ShopperInfoListener,
    ) {
        val factory = RestFactoryV2.getInstance()
        factory.enqueue(
            factory.getMSApiClient().updateProfileInfo(
                MSUpdateProfileRequest(firstName, lastName, email, marketing, null)
            ),
            object : RestFactoryV2.CallbackResponseV2<BaseResponse<MSProfileInfo>>() {
                override fun result(data: BaseResponse<MSProfileInfo>?) {
                    val profile = data?.getSuccess()
                    // The stored shopper takes the names the server now holds.
                    UserStorage.getInstance().getUserData()?.let { user ->
                        user.setFirstName(profile?.firstName ?: firstName)
                            .setLastName(profile?.lastName ?: lastName)
                            .setEmail(profile?.email ?: email)
                        UserStorage.getInstance().saveUserData(user)
                    }
                    listener.onShopperInfoUpdated()
                }

                override fun onFailure(throwable: Throwable) {
                    val message = if (throwable is UnknownHostException) {
                        context?.resources?.getString(R.string.error_msg_internet_connection)
                    } else {
                        context?.resources?.getString(R.string.request_failure)
                    }
                    listener.onShopperInfoUpdateError(message)
                }

                override fun onFailureMessage(message: String?) {
                    listener.onShopperInfoUpdateError(
                        message ?: context?.resources?.getString(R.string.request_failure)
                    )
                }
            },
            null
        )
    }

    /**
     * Sends the device language (e.g. "en-US") to the shopper profile; failures are only logged.
     */
    override fun updatePreferredLanguage() {
        val locale = Locale.getDefault()
        val language = if (locale.country.isEmpty()) locale.language else "${locale.language}-${locale.country}"
        val factory = RestFactoryV2.getInstance()
        factory.enqueue(
            factory.getMSApiClient().updateProfileInfo(MSUpdateProfileRequest.preferredLanguage(language)),
            object : RestFactoryV2.CallbackResponseV2<BaseResponse<MSProfileInfo>>() {
                override fun result(data: BaseResponse<MSProfileInfo>?) {}
            },
            null
        )
    }

    /**
     * The user the API returned, completed from the sign-in: the email used to sign in when the
     * API has none, the Auth0 user id (the ID token's subject) and any names the ID token carries.
     */
    override fun updateUserDataByIdToken(data: UserData?, email: String?, token: String?): UserData {
        val claims = decodeIdToken(token)
        val user = data ?: UserData(email, null, null, null, null, null)
        if (user.email.isNullOrEmpty()) user.setEmail(email)
        claims?.optString(CLAIM_SUBJECT)?.takeIf { it.isNotEmpty() }?.let { user.setIdentityProviderId(it) }
        if (user.firstName.isNullOrEmpty()) {
            claims?.optString(CLAIM_GIVEN_NAME)?.takeIf { it.isNotEmpty() }?.let { user.setFirstName(it) }
        }
        if (user.lastName.isNullOrEmpty()) {
            claims?.optString(CLAIM_FAMILY_NAME)?.takeIf { it.isNotEmpty() }?.let { user.setLastName(it) }
        }
        return user
    }

    /**
     * True when the social login created the account, so the shopper still has to complete the
     * sign-up details. The ID token says so in its new-user claim.
     */
    override fun isSocialSignUp(idToken: String?): Boolean =
        decodeIdToken(idToken)?.optBoolean(CLAIM_NEW_USER, false) ?: false

    override fun updateAuth0Credentials(credentials: Credentials) {
        credentialsManager.saveCredentials(credentials)
        this.credentials = credentials
    }

    private fun credentialsCallback(resume: (Auth0Result) -> Unit) =
        object : Callback<Credentials, AuthenticationException> {
            override fun onSuccess(result: Credentials) {
                resume(Auth0Result.Success(result))
            }

            override fun onFailure(error: AuthenticationException) {
                resume(Auth0Result.Error(error.getDescription(), error))
            }
        }

    private fun decodeIdToken(idToken: String?): JSONObject? {
        val parts = idToken?.split(".") ?: return null
        if (parts.size < 2) return null
        return try {
            val payload = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            JSONObject(String(payload, Charsets.UTF_8))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Auth0 takes only https domains. When the server setting points at a plain-http server (the
     * local stand-in), the client is given the same host and port as an https domain, and its
     * requests are sent to the server over http.
     */
    private class PlainHttpClient(
        private val httpsBase: String,
        private val httpBase: String,
        private val delegate: NetworkingClient = DefaultClient(),
    ) : NetworkingClient {
        override fun load(url: String, options: RequestOptions): ServerResponse =
            delegate.load(
                if (url.startsWith(httpsBase)) httpBase + url.substring(httpsBase.length) else url,
                options
            )
    }

    companion object {
        // Auth0 database connection of the shoppers, passed as the "connection" of the API calls.
        const val AUTH0_CONNECTION = "flashfood-shoppers"
        private const val AUTH0_AUDIENCE = "https://api.shopper-app.example/"
        private const val AUTH0_REQUEST_SCOPES = "offline_access openid profile email"
        private const val AUTH0_DOMAIN_URL = "https://login.shopper-app.example/"
        private const val AUTH0_CLIENT_ID = "YOUR_AUTH0_CLIENT_ID"

        private const val METADATA_FIRST_NAME = "first_name"
        private const val METADATA_LAST_NAME = "last_name"
        private const val METADATA_TERMS = "terms_accepted"

        private const val CLAIM_SUBJECT = "sub"
        private const val CLAIM_GIVEN_NAME = "given_name"
        private const val CLAIM_FAMILY_NAME = "family_name"
        private const val CLAIM_NEW_USER = "is_new_user"

        // Longest wait for the credentials manager to read saved credentials back.
        private const val CREDENTIALS_READ_SECONDS = 10L

        /**
         * Null until [init] has run.
         */
        @Volatile
        @get:JvmName("instanceOrNull")
        var instance: Auth0Manager? = null
            private set

        // The application the manager was made for.
        private var application: java.lang.ref.WeakReference<Context>? = null

        /**
         * Creates the manager once per application; later calls with the same application return
         * the same one.
         */
        @JvmStatic
        @Synchronized
        fun init(context: Context): Auth0Manager =
            instance?.takeIf { application?.get() === context.applicationContext }
                ?: Auth0Manager(context.applicationContext, createAuth0()).also {
                    instance = it
                    application = java.lang.ref.WeakReference(context.applicationContext)
                }

        @JvmStatic
        fun getInstance(): Auth0Manager? = instance

        /**
         * Throws NullPointerException before [init].
         */
        @JvmStatic
        fun getCredentialsManager(): SecureCredentialsManager = instance!!.credentialsManager

        /**
         * The Auth0 account, its domain read through ServerConfig so a run can point it at a local
         * server.
         */
        @JvmStatic
        fun createAuth0(): Auth0 {
            val domainUrl = ServerConfig.url(AUTH0_DOMAIN_URL).trimEnd('/')
            if (domainUrl.startsWith("https://")) {
                return Auth0(AUTH0_CLIENT_ID, domainUrl)
            }
            val hostAndPort = domainUrl.substringAfter("://")
            val auth0 = Auth0(AUTH0_CLIENT_ID, hostAndPort)
            auth0.networkingClient = PlainHttpClient("https://$hostAndPort", domainUrl)
            return auth0
        }
    }
}
