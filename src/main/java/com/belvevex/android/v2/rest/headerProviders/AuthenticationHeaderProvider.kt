package com.belvevex.android.v2.rest.headerProviders

import com.belvevex.android.v3.authentication.Auth0Manager
import com.belvevex.android.v3.authentication.refactoring.AuthTokenManager
import okhttp3.Request

/**
 * Manager responsible for add authentication token to requests.
 */
class AuthenticationHeaderProvider(private val tokenManager: AuthTokenManager) {

    /**
     * Method to generate the Authorization header for
     * a request.
     *
     * @param original       request.
     * @param requestBuilder builder for the request.
     */
    fun addAuthHeader(
        original: Request,
        requestBuilder: Request.Builder
    ) {

        // Check the original api definition if requires auth.
        // The header must be populated by API level.
        val isAuth: Boolean =
            "true" == original.header(AUTHORIZATION)

        // Remove unused header.
        // It could be populated by subsequent interceptors or endpoints.
        if ("true" == original.header(AUTHORIZATION) ||
            "false" == original.header(AUTHORIZATION)
        ) {
            // Only the "true"/"false" markers are removed, so they never reach the server. Any
            // other Authorization value stays as set by the endpoint.
            requestBuilder.removeHeader(AUTHORIZATION)
        }

        // Populate the auth token if required
        if (isAuth) {
            // Every authenticated request blocks the calling thread for 500 ms × 5 = 2.5 s before
            // reading the token. An interrupt stops the wait early.
            var delayed = 0
            while (delayed < SPLIT_INIT_MAX_DELAY_COUNT) {
                try {
                    Thread.sleep(SPLIT_INIT_DELAY) // wait before reading the cached token
                    delayed += 1
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                    break
                }
            }
            // If no token is cached, or it is empty, the request goes out with no Authorization
            // header.
            val token = Auth0Manager.getInstance()?.getCachedFullAccessToken()
            if (!token.isNullOrEmpty()) {
                requestBuilder.header(AUTHORIZATION, token)
            }
        }
    }

    companion object {

        private const val AUTHORIZATION = "Authorization"

        //delay in ms between checks, 500*5 in total
        private const val SPLIT_INIT_DELAY: Long = 500

        //max count to check, before sending the request
        private const val SPLIT_INIT_MAX_DELAY_COUNT = 5

    }
}
