package com.belvevex.android.presentation.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.authentication.Auth0Manager;
import com.belvevex.android.v3.authentication.SignInCallback;

import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;
import stubs.keystore.AndroidKeyStoreStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the sign-in tests share: the host's part (backend and key store) and a user's taps on the screens. */
public final class AuthScreens {

    private AuthScreens() {
    }

    /** Starts the backend stand-in, points the app at it and installs the key store the platform would have. */
    public static BackendStandIn startHost() {
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("belvevex.server", backend.url());
        AndroidKeyStoreStandIn.install();
        return backend;
    }

    /**
     * Signs the stored user out at the end of a test: the app keeps its user in a static store that
     * outlives Robolectric's per-test application, and the next test starts as a fresh install.
     */
    public static void signOut() {
        UserStorage storage = UserStorage.getInstance();
        if (storage != null && storage.getUserData() != null) storage.logout();
    }

    /** A session of an earlier run: signed in through the app's sign-in client, kept on the device. */
    public static void storeSignedInUser(String email, String password) throws InterruptedException {
        AndroidKeyStoreStandIn.install();
        UserStorage.getInstance(RuntimeEnvironment.getApplication());
        boolean[] done = new boolean[1];
        String[] failed = new String[1];
        Auth0Manager.getInstance().signIn(email, password, new SignInCallback() {
            @Override
            public void onLoginSuccess() {
                done[0] = true;
            }

            @Override
            public void onLoginFailed(String error) {
                failed[0] = String.valueOf(error);
            }

            @Override
            public void onAuthTokenRetrieved(String token) {
            }
        });
        assertTrue("sign-in failed: " + failed[0], waitFor(() -> done[0] || failed[0] != null, 20) && done[0]);
    }

    /** The start command's screen: splash, then AuthActivity with AuthMethodFragment. */
    public static AuthActivity openAuthMethodScreen() throws Exception {
        AndroidKeyStoreStandIn.install();
        Activity activity = Start.run(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        assertEquals(AuthActivity.class, activity.getClass());
        return (AuthActivity) activity;
    }

    /** Idles the main thread until the condition holds or the seconds run out. */
    public static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        do {
            // The main looper's clock moves on too, so delayed work (e.g. a loading pause) runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** The resumed fragment of the class, waited for. */
    public static <T extends Fragment> T awaitFragment(FragmentActivity activity, Class<T> type) throws InterruptedException {
        @SuppressWarnings("unchecked")
        T[] found = (T[]) new Fragment[1];
        boolean shown = waitFor(() -> {
            for (Fragment f : fragments(activity.getSupportFragmentManager().getFragments())) {
                if (type.isInstance(f) && f.isResumed()) {
                    found[0] = type.cast(f);
                    return true;
                }
            }
            return false;
        }, 20);
        assertTrue(type.getSimpleName() + " not shown:\n" + Start.describe(activity), shown);
        return found[0];
    }

    static List<Fragment> fragments(List<Fragment> fragments) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : fragments) {
            all.add(f);
            all.addAll(fragments(f.getChildFragmentManager().getFragments()));
        }
        return all;
    }

    public static void type(Fragment fragment, int id, String text) {
        ((EditText) fragment.requireView().findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Fragment fragment, int id) {
        View view = fragment.requireView().findViewById(id);
        assertTrue("not enabled: " + view, view.isEnabled());
        tap(view);
    }

    /**
     * A user's tap on the view, refused where a user could not tap it: not shown, of no width or height, or
     * outside its window once scrolled into view. Every helper that taps for a user comes through here.
     */
    public static void tap(View view) {
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        assertTrue("outside the window at " + at[0] + "," + at[1] + ": " + view, at[0] < window.getWidth()
                && at[1] < window.getHeight() && at[0] + view.getWidth() > 0 && at[1] + view.getHeight() > 0
                && view.getGlobalVisibleRect(new Rect()));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one starts, waited for (null when none within the seconds). */
    public static Intent awaitStarted(Activity activity, int seconds) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, seconds);
        return next[0];
    }

    /** A browser on the device, as the web login requires one. */
    public static void installBrowser() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.chrome";
        info.activityInfo.name = "com.android.chrome.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), info);
    }

    /** Opens the login page over plain http (the stand-in), choosing the account; returns the redirect. */
    public static String signInInBrowser(Uri authorize, String account) throws Exception {
        String page = authorize.buildUpon().scheme("http").appendQueryParameter("login_hint", account).build().toString();
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        String location = c.getHeaderField("Location");
        c.disconnect();
        return location;
    }
}
