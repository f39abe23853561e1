/*
 * Covers the drawer's sign-out and help entries for a user seeded once per class. The sign-out
 * test keeps the cached access token, clicks sign out and runs the started intent. It expects the
 * auth screen, waits until the backend no longer maps that token to a user, checks that the stored
 * user is cleared, and starts the splash activity anew to see it lands on auth too. The help test
 * runs the started intent and checks the help centre activity and its first text.
 */
package com.belvevex.android.v2.fragments.menu;

import android.app.Activity;
import android.content.Intent;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthActivity;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.authentication.Auth0Manager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import zendesk.support.guide.HelpCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J27 and J26 from the drawer menu: signing out ends the session at the sign-in service, clears the stored user and
 * returns to the auth screen, also on the next start; help opens the help centre (its feature flag reads as on while the flag service has no answer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, qualifiers = "w411dp-h891dp")
public class UserMenuSignOutAndHelpTest extends SignedInMainTest {

    @BeforeClass
    public static void seed() throws Exception {
        backend.createUser("lea.holm@example.com", "Secret123", "Lea", "Holm");
    }

    @Test
    public void signOutReturnsToTheAuthScreenAndTheNextStartStaysThere() throws Exception {
        MainActivity main = MainScreen.open(backend, "lea.holm@example.com", "Secret123", 43.6490, -79.3960);
        // Taken before signing out, so the backend can later be asked about this same token.
        String token = Auth0Manager.getInstance().getCachedAccessToken();

        main.findViewById(R.id.signOut).performClick();
        // Start.run launches the intent and returns the activity it created.
        assertEquals(AuthActivity.class, Start.run(shadowOf(main).getNextStartedActivity()).getClass());
        // A null user id for the old token shows that the session was ended on the backend; the
        // message names the failure.
        assertTrue("the session still works", AuthScreens.waitFor(() -> backend.userIdForToken(token) == null, 10));
        assertNull(UserStorage.getInstance().getUserData());
        // A fresh splash start with no stored user stands for the next app start, which must go to
        // the auth screen as well.
        Activity again = Start.run(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        assertEquals(AuthActivity.class, again.getClass());
    }

    @Test
    public void helpOpensTheHelpCentre() throws Exception {
        MainActivity main = MainScreen.open(backend, "lea.holm@example.com", "Secret123", 43.6490, -79.3960);

        main.findViewById(R.id.help).performClick();
        Activity help = Start.run(shadowOf(main).getNextStartedActivity());
        assertEquals(HelpCenterActivity.class, help.getClass());
        // The first text collected from the help window's decor view must begin with "Help
        // Center".
        assertTrue(Start.texts(help.getWindow().getDecorView()).get(0).startsWith("Help Center"));
    }
}
