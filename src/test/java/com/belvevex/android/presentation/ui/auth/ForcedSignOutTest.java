package com.belvevex.android.presentation.ui.auth;

import android.app.Activity;
import android.content.Intent;

import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.authentication.Auth0Manager;
import com.belvevex.android.v3.authentication.AuthenticationProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStandIn;

import static com.belvevex.android.presentation.ui.auth.AuthScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J27: the forced sign-out that the API client runs when the session no longer yields a token ends the
 * session at the sign-in service, clears the user and restarts the app at the splash, then the auth screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedSignOutTest {

    static BackendStandIn backend;

    @BeforeClass
    public static void startHost() {
        backend = AuthScreens.startHost();
        backend.createUser("rui.vale@example.com", "Secret123", "Rui", "Vale");
    }

    @After
    public void signOut() {
        AuthScreens.signOut();
    }

    @AfterClass
    public static void stopHost() {
        backend.stop();
    }

    @Test
    public void forcedSignOutEndsTheSessionAndRestartsAtTheAuthScreen() throws Exception {
        AuthScreens.openAuthMethodScreen();
        AuthScreens.storeSignedInUser("rui.vale@example.com", "Secret123");
        String token = Auth0Manager.getInstance().getCachedAccessToken();
        assertNotNull(backend.userIdForToken(token));

        AuthenticationProvider.INSTANCE.getAuthenticationExecutor().logout();

        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app did not restart", restart);
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertNull(UserStorage.getInstance().getUserData());
        assertEquals("", Auth0Manager.getInstance().getCachedAccessToken());
        assertTrue("the session still works", waitFor(() -> backend.userIdForToken(token) == null, 10));
        Activity after = Start.run(restart);
        assertEquals(AuthActivity.class, after.getClass());
    }
}
