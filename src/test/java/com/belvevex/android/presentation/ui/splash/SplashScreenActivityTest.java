package com.belvevex.android.presentation.ui.splash;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthActivity;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.onboard.OnboardActivity;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.manager.UserStorage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J1: the app starts on the splash screen; with no stored user it opens the sign-in choices, with a stored
 * signed-in user it fetches the profile and opens the screen for that user, and when the profile call fails
 * it shows the error and opens the sign-in choices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, qualifiers = "w411dp-h891dp")
public class SplashScreenActivityTest extends SignedInMainTest {

    /**
     * Runs once before any test, so the account exists for every test in the class and no test
     * creates it again.
     */
    @BeforeClass
    public static void seed() throws Exception {
        backend.createUser("eva.lind@example.com", "Secret123", "Eva", "Lind");
    }

    @Test
    public void withNoStoredUserOpensTheAuthMethodScreen() throws Exception {
        // Start.run is given the splash intent and hands back an activity, which the assertion
        // expects to be the auth activity and not the splash itself.
        Activity activity = Start.run(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));

        assertEquals(AuthActivity.class, activity.getClass());
        // The test looks for the fragment's name in Start.describe's text, and passes that text as
        // the failure message so a failure shows the whole screen.
        String screen = Start.describe(activity);
        assertTrue(screen, screen.contains("AuthMethodFragment"));
    }

    @Test
    public void storedUserNewToOnboardingOpensOnboarding() throws Exception {
        // Unlike MainScreen.open, nothing here marks onboarding complete, and this test expects
        // onboarding to be the next screen.
        AuthScreens.storeSignedInUser("eva.lind@example.com", "Secret123");

        assertEquals(OnboardActivity.class.getName(), startSplash().getComponent().getClassName());
        // The first name comes from the seeded account, so finding it in UserStorage shows the
        // splash fetched and saved the profile before moving on.
        assertEquals("Eva", UserStorage.getInstance().getUserData().getFirstName());
    }

    @Test
    public void storedUserWhoCompletedOnboardingOpensMainOnTheExploreTab() throws Exception {
        // MainScreen.open also marks onboarding complete, grants location, places the device at
        // the given point and runs the splash through to MainActivity.
        MainActivity main = MainScreen.open(backend, "eva.lind@example.com", "Secret123", 43.6490, -79.3960);

        String screen = Start.describe(main);
        assertTrue(screen, screen.contains("StoresMapFragment"));
        // The store name appears only once the map's stores have loaded, so this waits for it
        // instead of reading the screen once.
        assertTrue(screen, GuestStoresMapFragmentTest.waitFor(main, "FreshCo Queen West"));
    }

    @Test
    public void profileErrorShowsTheErrorAndOpensTheAuthScreen() throws Exception {
        AuthScreens.storeSignedInUser("eva.lind@example.com", "Secret123");
        // Armed after the credentials are stored and before the splash starts, so the splash's own
        // profile request is the one that gets the 500.
        backend.failNext("/api/v2/user", 500);

        Intent next = startSplash();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // Checks only that some toast was shown, not what it says.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSplashFinishesOnceItOpensTheNextScreen() throws Exception {
        // Built here instead of through startSplash so the test keeps the splash itself and can
        // check afterwards that it is finishing.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertNotNull("the splash opened nothing", AuthScreens.awaitStarted(splash, 30));
        assertTrue(splash.isFinishing());
    }

    /**
     * Used by the tests that only need to know where the splash goes. It builds and resumes the
     * splash, waits with a limit of 30 for it to start an activity, fails if none starts, and
     * returns that intent without running it.
     */
    private static Intent startSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = AuthScreens.awaitStarted(splash, 30);
        assertNotNull("the splash opened nothing", next);
        return next;
    }
}
