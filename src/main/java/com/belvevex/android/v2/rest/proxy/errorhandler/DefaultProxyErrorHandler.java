/*
 * Asks the user for proxy credentials through a sign-in dialog, then pairs them with the JVM's
 * http.proxyHost and http.proxyPort system properties and sends the result to a waiting callback.
 * One shared instance holds the current activity, the open dialog and the pending callback.
 * updateHandlingActivity must be called before handle, because handle shows the dialog through
 * that activity's fragment manager. Starting a new request, switching activity or cancelling
 * dismisses any open dialog and fails any pending callback with ProxyCancelled, so the callback is
 * not left waiting.
 */
package com.belvevex.android.v2.rest.proxy.errorhandler;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.belvevex.android.v2.dialogs.BaseFragmentDialog;
import com.belvevex.android.v2.dialogs.proxy.ProxySignInFragmentDialog;
import com.belvevex.android.v2.rest.proxy.ProxyData;

public class DefaultProxyErrorHandler implements ProxyErrorHandler {

    private static DefaultProxyErrorHandler instance;

    /**
     * Created lazily on the first call, and bootstrap uses this same object, so every caller
     * shares one dialog and one callback slot.
     */
    public static DefaultProxyErrorHandler getInstance() {
        if (instance == null) {
            instance = new DefaultProxyErrorHandler();
        }
        return instance;
    }

    /**
     * Stores the private preferences file named after this class on the shared instance, creating
     * the instance first if needed.
     */
    public static void bootstrap(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("DefaultProxyErrorHandler", Context.MODE_PRIVATE);
        getInstance().preferences = preferences;
    }

    private SharedPreferences preferences;
    private AppCompatActivity activity;
    private BaseFragmentDialog activeDialog;
    private Callback activeCallback;

    /**
     * Cancelling first closes any dialog and fails any callback tied to the previous activity
     * before later dialogs go to the new one.
     */
    public void updateHandlingActivity(final AppCompatActivity activity) {
        cancel();
        this.activity = activity;
    }

    /**
     * Compares by reference, not equals, so only the exact activity object passed in matches.
     */
    public boolean isHandlingActivity(final AppCompatActivity activity) {
        return this.activity == activity;
    }

    @Override
    public void handle(final Callback callback) {
        // Any earlier request is dismissed and failed with ProxyCancelled before the new callback
        // is stored.
        cleanup();
        this.activeCallback = callback;
        final ProxySignInFragmentDialog.ResultHandler resultHandler = new ProxySignInFragmentDialog.ResultHandler() {
            @Override
            public void onComplete(final String username, final String password) {
                complete(username, password);
            }

            @Override
            public void onCancel() {
                cancel();
            }
        };
        activeDialog = ProxySignInFragmentDialog.newInstance(resultHandler).show(activity.getSupportFragmentManager());
    }

    private void complete(final String username, final String password) {
        final Callback callback = this.activeCallback;
        // A second completion, or one arriving after cancel, finds no callback and is ignored.
        if (callback == null) { return; }
        // Cleared before the dialog is dismissed, so a cancel arriving during dismissal finds no
        // callback and does not also report ProxyCancelled.
        this.activeCallback = null;

        cleanupDialog();

        // For example, a set host and a port of "8080" give ProxyData(host, 8080, username,
        // password). A non-numeric port makes parseInt throw.
        final String host = System.getProperty("http.proxyHost");
        final String port = System.getProperty("http.proxyPort");
        if (host == null || port == null) {
            callback.onResult(Result.error(new NotProxySpecified()));
        } else {
            callback.onResult(Result.success(new ProxyData(host, Integer.parseInt(port), username, password)));
        }
    }

    class NotProxySpecified extends RuntimeException {}

    public void cancel() {
        cleanup();
    }

    class ProxyCancelled extends RuntimeException {}

    private void cleanup() {
        cleanupDialog();
        cleanupCallback();
    }

    private void cleanupDialog() {
        if (activeDialog != null) {
            activeDialog.dismiss();
            activeDialog = null;
        }
    }

    /**
     * Reports ProxyCancelled to a callback that is still waiting, then forgets it so it cannot be
     * failed twice.
     */
    private void cleanupCallback() {
        if (activeCallback != null) {
            activeCallback.onResult(Result.error(new ProxyCancelled()));
            activeCallback = null;
        }
    }
}
