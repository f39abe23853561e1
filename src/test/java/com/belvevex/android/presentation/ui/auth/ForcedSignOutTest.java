/*
 * Tests the two ways the shopper app signs a user out without being asked. Each path must end the
 * session, clear UserStorage and restart at the splash, which leads to AuthActivity. The first
 * test calls the authentication executor's logout directly. The second makes the backend answer
 * 401 to two calls that the main screen makes, and confirms the dialog that follows. The backend
 * comes from SignedInMainTest.
 */
package com.belvevex.android.presentation.ui.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.authentication.Auth0Manager;
import com.belvevex.android.v3.authentication.AuthenticationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.belvevex.android.presentation.ui.auth.AuthScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J27: the forced sign-out that the API client runs when the session no longer yields a token ends the
 * session at the sign-in service, clears the user and restarts the app at the splash, then the auth screen; so does
 * an answer of 401 to an authorised call, once the user confirms the code's notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, qualifiers = "w411dp-h891dp")
public class ForcedSignOutTest extends SignedInMainTest {

    @BeforeClass
    public static void seed() {
        // Each test signs in as a different user, so the state from one sign-in cannot satisfy the
        // other test's checks.
        backend.createUser("rui.vale@example.com", "Secret123", "Rui", "Vale");
        backend.createUser("ada.roos@example.com", "Secret123", "Ada", "Roos");
    }

    @Test
    public void forcedSignOutEndsTheSessionAndRestartsAtTheAuthScreen() throws Exception {
        // Goes through the splash to AuthActivity first, so the app is in its normal signed-out
        // state before a stored session is added.
        AuthScreens.openAuthMethodScreen();
        AuthScreens.storeSignedInUser("rui.vale@example.com", "Secret123");
        // The token is kept before logout so the backend can later be asked whether it still maps
        // to a user.
        String token = Auth0Manager.getInstance().getCachedAccessToken();
        assertNotNull(backend.userIdForToken(token));

        // Runs the same forced logout that the API client uses when no token can be obtained.
        AuthenticationProvider.INSTANCE.getAuthenticationExecutor().logout();

        // The restart is started from the application context, not from an activity, so the
        // application's queue is read.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app did not restart", restart);
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertNull(UserStorage.getInstance().getUserData());
        // After logout the cached token is an empty string, not null.
        assertEquals("", Auth0Manager.getInstance().getCachedAccessToken());
        // Ending the session at the sign-in service completes asynchronously, so this polls for up
        // to 10 seconds.
        assertTrue("the session still works", waitFor(() -> backend.userIdForToken(token) == null, 10));
        Activity after = Start.run(restart);
        assertEquals(AuthActivity.class, after.getClass());
    }

    @Test
    public void unauthorisedAnswerOnTheMainScreenSignsOutAndRestartsAtTheAuthScreen() throws Exception {
        // Clears static state left by the guest map tests, which could otherwise change how the
        // main screen opens.
        GuestStoresMapFragmentTest.resetStatics();
        // Each failNext makes the next call to that path answer 401. Both calls the main screen
        // makes on opening are covered.
        backend.failNext("/api/v1/payment/cards/list/", 401);
        backend.failNext("/api/v1/orders/count", 401);
        MainActivity main = MainScreen.open(backend, "ada.roos@example.com", "Secret123", 43.6490, -79.3960);

        // The 401 is first shown as an alert dialog, and the sign-out starts only after its
        // positive button is pressed.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // awaitStarted checks both the activity's queue and the application's queue, because the
        // restart may come from either.
        Intent restart = AuthScreens.awaitStarted(main, 10);
        assertNull(UserStorage.getInstance().getUserData());
        assertEquals(AuthActivity.class, Start.run(restart).getClass());
    }
}
