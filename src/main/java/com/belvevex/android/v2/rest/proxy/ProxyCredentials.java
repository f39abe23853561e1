/*
 * An immutable pair for proxy authentication: both values are fixed in the constructor and
 * returned unchanged, nulls included, since neither is checked.
 */
package com.belvevex.android.v2.rest.proxy;

/**
 * User name and password for an authenticating proxy.
 */
public class ProxyCredentials {
    private final String username;
    private final String password;

    public ProxyCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
