package com.belvevex.android.presentation.ui.onboard;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.auth.AuthActivity;
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity;

import com.auth0.android.result.Credentials;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.models.response.UserData;
import com.belvevex.android.v3.authentication.Auth0Manager;
import com.belvevex.android.presentation.ui.auth.AuthScreens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the onboarding tests: a user signed in the way sign-up leaves one (the profile in UserStorage,
 * the access token that the backend stand-in issued held by Auth0Manager), calls to the stand-in with that token,
 * and waiting for work on background threads.
 */
public final class SignedInUser {

    public final String id;
    public final String token;

    private SignedInUser(String id, String token) {
        this.id = id;
        this.token = token;
    }

    /** Starts the app as Android does, with no user yet: the splash opens the sign-in screens. */
    public static void startAppSignedOut() throws InterruptedException {
        Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)).setup();
        waitForStart(AuthActivity.class);
    }

    public static SignedInUser seed(BackendStandIn backend, String email) throws Exception {
        String token = backend.seedSignedInUser(email, "Secret123!", "Ana", "Lee");
        Map<String, String> info = backend.userInfo(email);
        UserStorage.getInstance(RuntimeEnvironment.getApplication())
                .saveUserData(new UserData(email, "Ana", info.get("id"), null, "Lee", info.get("referral_code")));
        Credentials credentials = new Credentials("", token, "Bearer", null,
                new Date(System.currentTimeMillis() + 3_600_000L), "openid profile email");
        Auth0Manager auth0 = Auth0Manager.init(RuntimeEnvironment.getApplication());
        try {
            auth0.updateAuth0Credentials(credentials);
        } catch (Exception keystoreMissing) {
            // Robolectric has no Android key store for Auth0's SecureCredentialsManager: hold the token in memory only.
        }
        if (!("Bearer " + token).equals(auth0.getCachedFullAccessToken())) {
            Field held = Auth0Manager.class.getDeclaredField("credentials");
            held.setAccessible(true);
            held.set(auth0, credentials);
        }
        return new SignedInUser(info.get("id"), token);
    }

    /** Forgets the singletons a process would lose, so the next test starts like a fresh install. */
    public static void forgetProcessState() throws Exception {
        for (Class<?> type : new Class<?>[]{UserStorage.class, Auth0Manager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Calls the backend stand-in as this user; returns the body (throws on an HTTP error). */
    public String call(BackendStandIn backend, String method, String path, String body) throws Exception {
        RequestBody json = body == null ? null : RequestBody.create(body, MediaType.get("application/json"));
        Request request = new Request.Builder().url(backend.url() + path).method(method, json)
                .header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new AssertionError(method + " " + path + ": HTTP " + response.code());
            return response.body().string();
        }
    }

    /** Runs the main looper until the condition holds (background calls wait 2.5 s each for the token). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Whether the stand-in holds this user's email marketing as on (null when the call fails). */
    public Boolean marketingAccepted(BackendStandIn backend) {
        try {
            return call(backend, "GET", "/api/v2/user/" + id + "/marketingPreferences", null)
                    .contains("\"marketing_accepted\":true");
        } catch (Exception e) {
            return null;
        }
    }

    public static NavController navController(FragmentActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.onboard_nav_host_fragment)).getNavController();
    }

    /**
     * A new user as sign-up leaves one (the app started signed out, the user seeded) taken through onboarding's
     * first steps, consent and push and email: OnboardActivity on the welcome screen.
     */
    public static OnboardActivity openWelcome(BackendStandIn backend, String email) throws Exception {
        startAppSignedOut();
        seed(backend, email);
        OnboardActivity activity = Robolectric.buildActivity(OnboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardActivity.class)).setup().get();
        NavController nav = navController(activity);
        AuthScreens.tap(activity.findViewById(R.id.btn_continue));
        waitFor("push and email", () -> nav.getCurrentDestination().getId() == R.id.pushAndEmailPermissionFragment);
        AuthScreens.tap(activity.findViewById(R.id.btnNext));
        waitFor("welcome", () -> nav.getCurrentDestination().getId() == R.id.welcomeFragment);
        return activity;
    }

    /** Waits until the app starts an activity of this class; returns its intent (other started intents are passed over). */
    public static Intent waitForStart(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor("the start of " + type.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
