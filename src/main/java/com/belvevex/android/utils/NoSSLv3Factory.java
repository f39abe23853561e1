/*
 * Wraps the platform's default HTTPS socket factory. Cipher-suite queries pass straight through.
 * Each of the five createSocket overloads delegates to the wrapped factory and then passes the new
 * socket through withoutSslV3 before returning it.
 */
package com.belvevex.android.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The default SSL socket factory with SSLv3 switched off on every socket it makes, so uploads
 * never fall back to that protocol.
 */
public class NoSSLv3Factory extends SSLSocketFactory {

    /**
     * The wrapped factory is read once, when this object is built; a default set later is not
     * picked up.
     */
    private final SSLSocketFactory delegate;

    public NoSSLv3Factory() {
        this.delegate = HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return withoutSslV3(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return withoutSslV3(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return withoutSslV3(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return withoutSslV3(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return withoutSslV3(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket withoutSslV3(Socket socket) {
        // A socket that is not an SSLSocket is returned as it is.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> protocols = new ArrayList<>();
            for (String protocol : sslSocket.getEnabledProtocols()) {
                // The match is exact and case-sensitive, and the kept protocols stay in order:
                // {"SSLv3", "TLSv1.2"} becomes {"TLSv1.2"}.
                if (!"SSLv3".equals(protocol)) {
                    protocols.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
        }
        return socket;
    }
}
