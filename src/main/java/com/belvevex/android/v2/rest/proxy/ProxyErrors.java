/*
 * Unchecked exceptions that the proxy authenticators throw for rejected credentials and
 * unsupported auth schemes.
 */
package com.belvevex.android.v2.rest.proxy;

public class ProxyErrors {
    public static class CredentialsAreInvalidException extends RuntimeException {}

    public static class AuthMethodNotSupportedException extends RuntimeException {}
}
