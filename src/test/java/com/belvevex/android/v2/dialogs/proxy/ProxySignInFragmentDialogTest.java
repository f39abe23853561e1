package com.belvevex.android.v2.dialogs.proxy;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvevex.android.PartnerApp;
import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.activity.VendorSigninActivity;
import com.belvevex.android.v2.rest.proxy.ProxyCredentialsStorage;
import com.belvevex.android.v2.vendor.activities.main.VendorMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * V8: behind a proxy that asks for a user and password, partner sign-in shows the proxy sign-in dialog; Cancel
 * ends the sign-in with the code's error, the right user and password let it go on and are kept for later calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxySignInFragmentDialogTest {

    /**
     * These are the three properties the class changes, each saved and restored by its index in
     * saved.
     */
    static final String[] PROXY_PROPERTIES = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
    /**
     * This is the header value the proxy expects: Basic followed by the Base64 of the user and
     * password joined by a colon, the same pair the test types into the dialog.
     */
    static final String CREDENTIALS = "Basic " + Base64.getEncoder().encodeToString("office:Proxy123".getBytes());

    static BackendStandIn backend;
    static ServerSocket proxy;
    /**
     * Filled in before the properties are changed, and a null entry means the property was unset.
     */
    static String[] saved = new String[PROXY_PROPERTIES.length];
    /**
     * Counts the requests that passed the credential check. The proxy thread writes it and the
     * test thread reads it, hence the atomic.
     */
    static AtomicInteger forwarded = new AtomicInteger();

    @BeforeClass
    public static void startBackendAndProxy() throws Exception {
        backend = PartnerApp.startBackend();
        // Port 0 lets the system pick a free port, the backlog is 50, and the socket is bound only
        // to loopback.
        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread serving = new Thread(() -> {
            // Handles one connection at a time until stopBackendAndProxy closes the socket, which
            // makes accept throw and ends the loop.
            while (!proxy.isClosed()) {
                try (Socket socket = proxy.accept()) {
                    serve(socket);
                } catch (IOException e) {
                    // closed with the test class, or the app gave up on the connection
                }
            }
        });
        // The thread is a daemon so a blocked accept cannot keep the JVM running after the tests.
        serving.setDaemon(true);
        serving.start();
        for (int i = 0; i < PROXY_PROPERTIES.length; i++) saved[i] = System.getProperty(PROXY_PROPERTIES[i]);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
        // The JVM's default skips the proxy for localhost and 127.*, where the stand-in runs.
        System.setProperty("http.nonProxyHosts", "");
    }

    /**
     * A proxy for one absolute-URI request (what an HTTP proxy gets): a 407 asking for Basic credentials until
     * the request carries the right ones, then the backend's answer. (The JDK's HttpServer cannot send the
     * header name Proxy-Authenticate as written, which the app matches exactly.)
     */
    static void serve(Socket socket) throws IOException {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        String[] requestLine = readLine(in).split(" ");
        // NO_PROXY keeps the forwarded call from going back through the system proxy properties,
        // which point at this same server.
        HttpURLConnection to = (HttpURLConnection) new URL(requestLine[1]).openConnection(Proxy.NO_PROXY);
        to.setRequestMethod(requestLine[0]);
        String authorization = null;
        int length = 0;
        // Reads header lines up to the blank line, splitting each at its first colon and trimming
        // the value.
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            String name = line.substring(0, line.indexOf(':')), value = line.substring(line.indexOf(':') + 1).trim();
            // Content-Length is still copied onward, and only Proxy-Authorization is held back
            // from the backend.
            if (name.equalsIgnoreCase("Content-Length")) length = Integer.parseInt(value);
            if (name.equalsIgnoreCase("Proxy-Authorization")) authorization = value;
            else to.addRequestProperty(name, value);
        }
        // Reads exactly the declared body, which is zero bytes when no Content-Length came.
        byte[] body = in.readNBytes(length);
        OutputStream out = socket.getOutputStream();
        // A request without the header leaves authorization null, which also fails this check and
        // gets the challenge.
        if (!CREDENTIALS.equals(authorization)) {
            out.write(("HTTP/1.1 407 Proxy Authentication Required\r\nProxy-Authenticate: Basic realm=\"office\"\r\n"
                    + "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes());
            // The 407 carries Connection: close and the socket closes on return, so the client has
            // to retry on a new connection.
            return;
        }
        forwarded.incrementAndGet();
        // Output is turned on only when a body came, so requests without a body go out with their
        // original method.
        if (length > 0) {
            to.setDoOutput(true);
            to.getOutputStream().write(body);
        }
        int code = to.getResponseCode();
        // For codes of 400 and above the answer is in the error stream, which can be null, so an
        // empty body is used then.
        InputStream answerIn = code >= 400 ? to.getErrorStream() : to.getInputStream();
        byte[] answer = answerIn == null ? new byte[0] : answerIn.readAllBytes();
        // The reason text is fixed, and only the code, content type and body length are carried
        // over, with Connection: close because each socket serves one request.
        out.write(("HTTP/1.1 " + code + " Forwarded\r\nContent-Type: " + to.getContentType() + "\r\nContent-Length: "
                + answer.length + "\r\nConnection: close\r\n\r\n").getBytes());
        out.write(answer);
    }

    /**
     * Collects bytes up to a newline and drops carriage returns. At end of stream it returns what
     * it has, an empty string if nothing, which also ends the header loop.
     */
    static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    @AfterClass
    public static void stopBackendAndProxy() throws IOException {
        // A property that was unset before is cleared rather than set, since System.setProperty
        // rejects a null value.
        for (int i = 0; i < PROXY_PROPERTIES.length; i++) {
            if (saved[i] == null) System.clearProperty(PROXY_PROPERTIES[i]);
            else System.setProperty(PROXY_PROPERTIES[i], saved[i]);
        }
        proxy.close();
        PartnerApp.stop(backend);
    }

    static ProxySignInFragmentDialog proxySignIn(Activity activity) {
        // Returns the first proxy dialog whose view exists, so an instance that is added but has
        // no view yet is passed over.
        for (Object f : PartnerApp.fragments(activity)) {
            if (f instanceof ProxySignInFragmentDialog && ((ProxySignInFragmentDialog) f).getView() != null) {
                return (ProxySignInFragmentDialog) f;
            }
        }
        return null;
    }

    @Test
    public void cancelEndsTheSignInThenTheProxyUserLetsItGoOn() throws Exception {
        Activity signin = Robolectric.buildActivity(VendorSigninActivity.class).setup().get();

        // The first sign-in meets the 407 from the proxy, and the test waits for the dialog to
        // appear.
        PartnerApp.typeAndSignIn(signin, PartnerApp.EMAIL, PartnerApp.PASSWORD);
        assertTrue(PartnerApp.waitFor(() -> proxySignIn(signin) != null, 20));
        // Cancel gives no credentials, so the test waits for the network error text in the latest
        // dialog and checks that no activity was started.
        proxySignIn(signin).requireView().findViewById(R.id.cancel_button).performClick();
        assertTrue(PartnerApp.waitFor(() -> Start.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(signin.getString(R.string.vendor_poor_network_connection_user_info_msg)), 10));
        assertNull(shadowOf(signin).getNextStartedActivity());
        // Dismisses the error dialog before signing in again.
        ShadowDialog.getLatestDialog().dismiss();

        PartnerApp.typeAndSignIn(signin, PartnerApp.EMAIL, PartnerApp.PASSWORD);
        assertTrue(PartnerApp.waitFor(() -> proxySignIn(signin) != null, 20));
        ((EditText) proxySignIn(signin).requireView().findViewById(R.id.user_name)).setText("office");
        ((EditText) proxySignIn(signin).requireView().findViewById(R.id.user_password)).setText("Proxy123");
        // The typed user and password must produce CREDENTIALS for the proxy to forward the
        // sign-in.
        proxySignIn(signin).requireView().findViewById(R.id.ok_button).performClick();
        // A one-element array lets the lambda hand back the intent it finds, since a local
        // captured by a lambda cannot be reassigned.
        Intent[] next = new Intent[1];
        assertTrue(PartnerApp.waitFor(() -> (next[0] = shadowOf(signin).getNextStartedActivity()) != null, 20));
        assertEquals(VendorMainActivity.class.getName(), next[0].getComponent().getClassName());
        // Reading the user name back from storage shows that the dialog's values were kept.
        assertEquals("office", ProxyCredentialsStorage.getInstance().loadCredentials().getUsername());

        // The main screen's calls pass the proxy with the kept credentials, without asking again.
        int signInCalls = forwarded.get();
        Activity main = Start.run(next[0]);
        // The count taken before the main screen starts is the baseline, so a higher count means
        // its own calls were forwarded, and no dialog on it means no one was asked again.
        assertTrue(Start.describe(main), PartnerApp.waitFor(() -> forwarded.get() > signInCalls, 20));
        assertNull(proxySignIn(main));
    }
}
