/*
 * Contract for one proxy auth scheme: supportsAuthMethod tells whether this scheme applies, and
 * authenticate returns the refused request rebuilt with an auth header, or throws.
 */
package com.belvevex.android.v2.rest.proxy.authenticator;

import com.belvevex.android.v2.rest.proxy.HTTPAuthMethod;
import com.belvevex.android.v2.rest.proxy.ProxyCredentials;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public interface ProxyAuthenticator {
    boolean supportsAuthMethod(HTTPAuthMethod method);
    Request authenticate(ProxyCredentials credentials, HTTPAuthMethod authMethod, Route route, Response proxyAuthResponse) throws Exception ;
}
