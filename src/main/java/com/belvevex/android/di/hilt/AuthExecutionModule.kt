/*
 * Wires the Auth0 login stack into the singleton graph. A networking client carries the HTTP
 * calls, and an Auth0 account rewrites each URL before handing the call to that client. On top of
 * the account sit an authentication API client, a credentials manager backed by shared
 * preferences, and a token provider. A second token provider is built from UserStorageRef, and
 * Facebook's LoginManager is exposed as well. Every binding is a singleton, so the whole chain
 * shares one account and one credentials store.
 */
package com.belvevex.android.di.hilt

import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.request.DefaultClient
import com.auth0.android.request.NetworkingClient
import com.auth0.android.request.RequestOptions
import com.auth0.android.request.ServerResponse
import com.belvevex.android.global.ServerConfig
import com.belvevex.android.v2.manager.UserStorageRef
import com.belvevex.android.v3.authentication.refactoring.Auth0TokenProvider
import com.belvevex.android.v3.authentication.refactoring.FlashFoodTokenProvider
import com.facebook.login.LoginManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AuthExecutionModule {

    companion object {
        private const val AUTH0_CLIENT_ID = "YOUR_AUTH0_CLIENT_ID"
        private const val AUTH0_DOMAIN = "login.shopper-app.example"
    }

    @Provides
    @Singleton
    fun provideAuth0Client(): DefaultClient = DefaultClient()

    /**
     * Auth0 takes only https domains, so the account keeps its domain and its requests go through
     * ServerConfig, the app's one server setting, on the way to the client.
     */
    @Provides
    @Singleton
    fun provideAuth0Account(client: DefaultClient): Auth0 =
        Auth0(AUTH0_CLIENT_ID, AUTH0_DOMAIN).apply {
            // Replacing networkingClient makes the DefaultClient from provideAuth0Client do the
            // actual HTTP work; only the URL changes, and the request options pass through
            // untouched.
            networkingClient = object : NetworkingClient {
                override fun load(url: String, options: RequestOptions): ServerResponse =
                    client.load(ServerConfig.url(url), options)
            }
        }

    @Provides
    @Singleton
    fun provideAuth0ApiClient(account: Auth0): AuthenticationAPIClient = AuthenticationAPIClient(account)

    @Provides
    @Singleton
    fun provideSharedPrefStorage(@ApplicationContext context: Context): SharedPreferencesStorage =
        SharedPreferencesStorage(context)

    /**
     * The API client and storage are the singletons provided above, so stored credentials go
     * through the same SharedPreferencesStorage instance that the graph hands out elsewhere.
     */
    @Provides
    @Singleton
    fun provideSecureCredManager(
        @ApplicationContext context: Context,
        apiClient: AuthenticationAPIClient,
        storage: SharedPreferencesStorage
    ): SecureCredentialsManager = SecureCredentialsManager(context, apiClient, storage)

    @Provides
    @Singleton
    fun provideAuth0TokenProvider(credentialsManager: SecureCredentialsManager): Auth0TokenProvider =
        Auth0TokenProvider(credentialsManager)

    @Provides
    @Singleton
    fun provideFlashFoodTokenProvider(userStorage: UserStorageRef): FlashFoodTokenProvider =
        FlashFoodTokenProvider(userStorage)

    @Provides
    @Singleton
    fun provideLoginManager(): LoginManager = LoginManager.getInstance()
}
