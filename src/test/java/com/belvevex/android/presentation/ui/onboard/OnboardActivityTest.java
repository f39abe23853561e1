package com.belvevex.android.presentation.ui.onboard;

import android.content.Intent;
import android.os.Looper;

import androidx.navigation.NavController;

import com.belvevex.android.HostTest;
import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity;
import com.belvevex.android.v2.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


/**
 * The onboarding state is kept: a new user who went through onboarding (here with the consent feature off, so the
 * consent step is passed over) is sent by the splash straight to MainActivity on the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdvertisingIdClient.class, instrumentedPackages = "com.google.android.gms.ads.identifier")
public class OnboardActivityTest extends HostTest {

    @After
    public void forget() throws Exception {
        SignedInUser.forgetProcessState();
    }

    @Test
    public void afterOnboardingTheNextStartOpensTheApp() throws Exception {
        // The app starts signed out; sign-up (replaced here by a user saved as sign-up saves one) opens onboarding.
        OnboardActivity activity = SignedInUser.openWelcome(backend, "kept.user@example.com");
        activity.findViewById(R.id.btnContinue).performClick();
        SignedInUser.waitForStart(MainActivity.class);

        Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)).setup();
        SignedInUser.waitForStart(MainActivity.class);
    }

    @Test
    public void backOnPushAndEmailStaysThereUntilNextIsTapped() throws Exception {
        OnboardActivity activity = SignedInUser.openWelcome(backend, "back.user@example.com");
        NavController nav = SignedInUser.navController(activity);

        // Up from the welcome screen: push and email's view is created again.
        nav.navigateUp();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(R.id.pushAndEmailPermissionFragment, nav.getCurrentDestination().getId());

        activity.findViewById(R.id.btnNext).performClick();
        SignedInUser.waitFor("welcome", () -> nav.getCurrentDestination().getId() == R.id.welcomeFragment);
    }
}
