/*
 * Singleton that keeps one proxy username and password in a private SharedPreferences file.
 * bootstrap must run with a Context before any store, clear or load call, because until then
 * preferences is null. Writes use apply, so they go to disk in the background while reads see the
 * new values at once.
 */
package com.belvevex.android.v2.rest.proxy;

import android.content.Context;
import android.content.SharedPreferences;

public class ProxyCredentialsStorage {
    private static ProxyCredentialsStorage instance;

    private SharedPreferences preferences;

    public static ProxyCredentialsStorage getInstance() {
        if (instance == null)
            instance = new ProxyCredentialsStorage();

        return instance;
    }
    /**
     * Calling this again replaces the preferences with those from the new Context; the file name
     * is the same each time.
     */
    public static void bootstrap(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ProxyCredentialsStorage", Context.MODE_PRIVATE);
        getInstance().preferences = preferences;
    }

    public void storeCredentials(String username, String password) {
        storeCredentials(new ProxyCredentials(username, password));
    }
    public synchronized void storeCredentials(ProxyCredentials credentials) {
        preferences.edit()
                .putString("user", credentials.getUsername())
                .putString("password", credentials.getPassword())
                .apply();
    }

    public synchronized void clearCredentials() {
        preferences.edit()
                .remove("user")
                .remove("password")
                .apply();
    }

    /**
     * Returns null unless both keys are present, so a stored user with no password counts as no
     * credentials.
     */
    public synchronized ProxyCredentials loadCredentials() {
        String user = preferences.getString("user", null);
        String password = preferences.getString("password", null);

        if (user != null && password != null)
            return new ProxyCredentials(user, password);

        return null;
    }
}
