package com.belvevex.android.presentation.ui.onboard;

import android.content.Intent;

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
}
