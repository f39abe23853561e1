/*
 * Basic proxy authentication: on a challenge it copies the refused request and adds a Basic header
 * built from the username and password. If the refused request already carried that header, the
 * credentials failed, so it throws instead of sending them again and looping.
 */
package com.belvevex.android.v2.rest.proxy.authenticator.basic;

import com.belvevex.android.v2.rest.proxy.HTTPAuthMethod;
import com.belvevex.android.v2.rest.proxy.ProxyCredentials;
import com.belvevex.android.v2.rest.proxy.ProxyErrors;
import com.belvevex.android.v2.rest.proxy.authenticator.ProxyAuthenticator;

import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class BasicProxyAthenticator implements ProxyAuthenticator {
    private static String TRIED_CREDENTIALS_KEY = "BasicTriedCredentials";

    private int counter = 0;

    @Override
    public boolean supportsAuthMethod(HTTPAuthMethod method) {
        // The match is exact and case-sensitive, so "basic" is not supported.
        return method.getName().equals("Basic");
    }
    @Override
    public Request authenticate(ProxyCredentials credentials, HTTPAuthMethod method, Route route, Response proxyAuthResponse) throws Exception {
        if (!supportsAuthMethod(method))
            throw new ProxyErrors.AuthMethodNotSupportedException();

        String responseAuth = proxyAuthResponse.request().header(method.getRequestHeader());

        // Credentials were already sent with the previous request and got rejected
        if (responseAuth != null)
            throw new ProxyErrors.CredentialsAreInvalidException();

        // Credentials.basic Base64-encodes "user:password" and prefixes "Basic ", so user a with
        // password b gives "Basic YTpi".
        String authToken = Credentials.basic(credentials.getUsername(), credentials.getPassword());
        return proxyAuthResponse.request().newBuilder()
                .header(method.getRequestHeader(), authToken)
                .build();
    }
}
