package com.belvevex.android.v2.rest.proxy.authenticator.ntlm;

import org.apache.http.Header;
import org.apache.http.auth.AUTH;
import org.apache.http.auth.NTCredentials;
import org.apache.http.impl.auth.NTLMEngine;
import org.apache.http.impl.auth.NTLMEngineException;
import org.apache.http.impl.auth.NTLMScheme;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpRequest;

/**
 * Builds the NTLM type 1 (negotiate) and type 3 (authenticate) messages, base64 encoded, through
 * Apache HttpClient's NTLM scheme. Each call starts a fresh handshake, so one engine can be shared.
 */
public class NTLMMessssageEngine implements NTLMEngine {

    private static final String NTLM = "NTLM";

    @Override
    public String generateType1Msg(String domain, String workstation) throws NTLMEngineException {
        final NTLMScheme scheme = new NTLMScheme();
        final NTCredentials credentials = new NTCredentials("", "", workstation, domain);
        return nextMessage(scheme, NTLM, credentials);
    }

    @Override
    public String generateType3Msg(String username, String password, String domain, String workstation, String challenge) throws NTLMEngineException {
        final NTLMScheme scheme = new NTLMScheme();
        final NTCredentials credentials = new NTCredentials(username, password, workstation, domain);
        // The scheme answers a type 2 challenge only after it has sent its own type 1 message.
        nextMessage(scheme, NTLM, credentials);
        return nextMessage(scheme, NTLM + " " + challenge, credentials);
    }

    private static String nextMessage(NTLMScheme scheme, String challengeHeader, NTCredentials credentials) throws NTLMEngineException {
        try {
            scheme.processChallenge(new BasicHeader(AUTH.PROXY_AUTH, challengeHeader));
            final Header header = scheme.authenticate(credentials, new BasicHttpRequest("CONNECT", "/"));
            return header.getValue().substring(NTLM.length()).trim();
        } catch (Exception e) {
            throw new NTLMEngineException(e.getMessage(), e);
        }
    }
}
