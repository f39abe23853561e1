/*
 * A Robolectric shadow replaces openConnection on the Stripe SDK's default ConnectionFactory. Each
 * request keeps its path and query but goes to the server named by the belvevex.server system
 * property, under /stripe. The returned Plain object wraps the plain HttpURLConnection and
 * forwards the calls it overrides, so the SDK gets the HttpsURLConnection type it expects. The
 * property has to be set before the first call: if it is null, the concatenation gives
 * "null/stripe..." and new URL throws MalformedURLException.
 */
package com.belvevex.android.v2.fragments.cards;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow: the served Stripe SDK opens its connections to Stripe's hosts here; they go to the backend stand-in's
 * Stripe routes instead (the system property belvevex.server + "/stripe" + the path), over plain HTTP wrapped as the
 * HttpsURLConnection the SDK expects.
 */
@Implements(className = "com.stripe.android.networking.ConnectionFactory$Default", isInAndroidSdk = false)
public class ShadowStripeConnectionFactory {

    @Implementation
    protected HttpsURLConnection openConnection(String url) throws IOException {
        URL original = new URL(url);
        // getFile returns the path plus the query, so "/a/b?c=1" becomes server +
        // "/stripe/a/b?c=1".
        String file = original.getFile();
        // An empty file gets a leading slash, so it maps to server + "/stripe/".
        URL local = new URL(System.getProperty("belvevex.server") + "/stripe" + (file.startsWith("/") ? file : "/" + file));
        // The cast works because the server URL uses HTTP.
        return new Plain((HttpURLConnection) local.openConnection());
    }

    /** An HTTP connection presented as HTTPS. */
    static final class Plain extends HttpsURLConnection {
        private final HttpURLConnection c;

        Plain(HttpURLConnection c) {
            // The wrapper reports the server's URL, not the original Stripe one, through getURL.
            super(c.getURL());
            this.c = c;
        }

        /**
         * Returns a fixed cipher suite name for callers that ask; the connection does not use TLS.
         */
        @Override public String getCipherSuite() { return "TLS_AES_128_GCM_SHA256"; }
        @Override public Certificate[] getLocalCertificates() { return null; }
        /**
         * There is no server certificate, so this returns an empty array.
         */
        @Override public Certificate[] getServerCertificates() { return new Certificate[0]; }
        @Override public void disconnect() { c.disconnect(); }
        @Override public boolean usingProxy() { return false; }
        @Override public void connect() throws IOException { c.connect(); }
        /**
         * Only the overridden methods forward to c; any method of HttpURLConnection that is not
         * overridden, such as getDoOutput or getConnectTimeout, reads the wrapper's own fields,
         * not c's.
         */
        @Override public void setRequestMethod(String method) throws java.net.ProtocolException { c.setRequestMethod(method); }
        @Override public String getRequestMethod() { return c.getRequestMethod(); }
        @Override public void setRequestProperty(String key, String value) { c.setRequestProperty(key, value); }
        @Override public void addRequestProperty(String key, String value) { c.addRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return c.getRequestProperty(key); }
        @Override public void setDoOutput(boolean b) { c.setDoOutput(b); }
        @Override public void setDoInput(boolean b) { c.setDoInput(b); }
        @Override public void setConnectTimeout(int t) { c.setConnectTimeout(t); }
        @Override public void setReadTimeout(int t) { c.setReadTimeout(t); }
        @Override public void setUseCaches(boolean b) { c.setUseCaches(b); }
        @Override public OutputStream getOutputStream() throws IOException { return c.getOutputStream(); }
        @Override public InputStream getInputStream() throws IOException { return c.getInputStream(); }
        @Override public InputStream getErrorStream() { return c.getErrorStream(); }
        /**
         * The response code, the streams and the headers all come from c, so the SDK reads exactly
         * what the server sent.
         */
        @Override public int getResponseCode() throws IOException { return c.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return c.getResponseMessage(); }
        @Override public String getHeaderField(String name) { return c.getHeaderField(name); }
        @Override public String getHeaderField(int n) { return c.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return c.getHeaderFieldKey(n); }
        @Override public Map<String, List<String>> getHeaderFields() { return c.getHeaderFields(); }
        @Override public String getContentType() { return c.getContentType(); }
        @Override public int getContentLength() { return c.getContentLength(); }
    }
}
