/*
 * NTLM proxy authentication in two round trips. When the challenge carries no data, it sends a
 * Type 1 negotiate message. When the proxy answers with challenge data, it builds a Type 3 message
 * from the username, password and that data. Each step returns the refused request copied with the
 * new header. In step one, if the refused request already had the header, it throws
 * CredentialsAreInvalidException.
 */
package com.belvevex.android.v2.rest.proxy.authenticator.ntlm;

import com.belvevex.android.v2.rest.proxy.HTTPAuthMethod;
import com.belvevex.android.v2.rest.proxy.ProxyCredentials;
import com.belvevex.android.v2.rest.proxy.ProxyErrors;
import com.belvevex.android.v2.rest.proxy.authenticator.ProxyAuthenticator;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class NTLMProxyAthenticator implements ProxyAuthenticator {
    /**
     * Produces the encoded Type 1 and Type 3 message strings used as header values below; one
     * instance serves all calls.
     */
    private final NTLMMessssageEngine engine = new NTLMMessssageEngine();
    private final String domain;
    private final String workstation;

    public NTLMProxyAthenticator() {
        this.domain = "";
        this.workstation = "android-device";
    }
    @Override
    public boolean supportsAuthMethod(HTTPAuthMethod method) {
        return method.getName().equals("NTLM");
    }
    @Override
    public Request authenticate(ProxyCredentials credentials, HTTPAuthMethod method, Route route, Response proxyAuthResponse) throws Exception {
        if (!supportsAuthMethod(method))
            throw new ProxyErrors.AuthMethodNotSupportedException();

        // Step 1 sends the negotiate message, step 2 answers the server challenge
        int step;
        if (method.getData() == null) {
            step = 1;
        } else {
            step = 2;
        }

        String responseAuth = proxyAuthResponse.request().header(method.getRequestHeader());
        // Checked only in step one: in step two the refused request is the one that carried the
        // negotiate header, so the header is expected there.
        if (step == 1 && responseAuth != null) {
            throw new ProxyErrors.CredentialsAreInvalidException();
        }

        if (step == 1)
            try {
                String msg = engine.generateType1Msg("", "android-device");
                return proxyAuthResponse.request().newBuilder()
                        .header(method.getRequestHeader(), "NTLM "+msg.trim())
                        .build();
            } catch(Exception e) {
                // Logs the trace, then rethrows so the caller still sees the failure.
                e.printStackTrace();
                throw e;
            }
        if (step != 2)
            throw new ProxyErrors.CredentialsAreInvalidException();
        if (method.getData() == null)
            throw new ProxyErrors.CredentialsAreInvalidException();

        String serverChallenge = method.getData();

        try {
            String msg = engine.generateType3Msg(credentials.getUsername(), credentials.getPassword(), "", "android-device", serverChallenge);
            return proxyAuthResponse.request().newBuilder()
                    .header(method.getRequestHeader(), "NTLM "+msg.replace("\n", ""))
                    .build();
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
