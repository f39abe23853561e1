/*
 * Answers OkHttp proxy challenges. On a 407 response it loads stored credentials and reads the
 * offered auth methods. It then hands the first method that a registered authenticator supports to
 * that authenticator, which builds the retry request. Any other status returns null, so OkHttp
 * does not retry.
 */
package com.belvevex.android.v2.rest.proxy.authenticator

import com.belvevex.android.v2.rest.proxy.HTTPAuthMethod
import com.belvevex.android.v2.rest.proxy.ProxyCredentials
import com.belvevex.android.v2.rest.proxy.ProxyCredentialsStorage
import com.belvevex.android.v2.rest.proxy.authenticator.basic.BasicProxyAthenticator
import com.belvevex.android.v2.rest.proxy.authenticator.ntlm.NTLMProxyAthenticator
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class ProxyAuthenticatorImpl : Authenticator {

    private val proxyAuthenticators = ArrayList<ProxyAuthenticator>()

    /**
     * Registration order sets priority: Basic is checked against every offered method before NTLM
     * is tried.
     */
    init {
        proxyAuthenticators.add(BasicProxyAthenticator())
        proxyAuthenticators.add(NTLMProxyAthenticator())
    }

    override fun authenticate(route: Route?, response: Response): Request? {

        // If no credentials are stored, a 407 throws an IOException instead of returning null.
        if (response.code == 407) {

            // Response Status Code: 407

            getProxyCredentials()?.let { credentials ->

                var authenticator: ProxyAuthenticator? = null
                var method: HTTPAuthMethod? = null

                val methods = HTTPAuthMethod.ReadMethodsFromResponse(response)

                // looking for suitable authenticator

                for (a in proxyAuthenticators) {
                    for (m in methods) {
                        if (a.supportsAuthMethod(m)) {
                            authenticator = a
                            method = m
                            break
                        }
                    }
                    // The outer break stops at the first authenticator with any supported method,
                    // so method always belongs to the chosen authenticator.
                    if (authenticator != null) {
                        break
                    }
                }

                try {
                    // With no match, authenticator stays null and null is returned, so OkHttp
                    // gives up. Any throwable from the chosen authenticator is rethrown as an
                    // IOException with a fixed message.
                    return authenticator?.let {
                        it.authenticate(credentials, method, route, response)
                    }
                } catch (throwable: Throwable) {
                    throw IOException("Failed to authenticate with proxy")
                }

            } ?: throw IOException("Failed to authenticate with proxy")
        }

        return null
    }

    @Synchronized
    private fun getProxyCredentials(): ProxyCredentials? {
        return ProxyCredentialsStorage.getInstance().loadCredentials()
    }

}
