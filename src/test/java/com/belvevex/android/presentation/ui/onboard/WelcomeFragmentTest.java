/*
 * Checks the referral code button on the welcome screen, the last onboarding step. The first test
 * opens MainActivity from the recorded intent and waits for RedeemCodeFragment. The second test
 * stops and restarts the onboarding activity, as when returning from that screen, and checks that
 * nothing starts MainActivity again and that the button still works. ShadowLocationServices is
 * added to the advertising-id shadow for these tests.
 */
package com.belvevex.android.presentation.ui.onboard;

import android.content.Intent;
import android.os.Looper;

import com.belvevex.android.HostTest;
import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v3.shopper.fragments.redeem.RedeemCodeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8, welcome: "referral code" on the last onboarding screen opens MainActivity on RedeemCodeFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAdvertisingIdClient.class, ShadowLocationServices.class},
        instrumentedPackages = "com.google.android.gms.ads.identifier")
public class WelcomeFragmentTest extends HostTest {

    @After
    public void forget() throws Exception {
        // Signs out first, then clears the UserStorage and Auth0Manager instances so the next test
        // starts like a fresh install.
        AuthScreens.signOut();
        SignedInUser.forgetProcessState();
    }

    @Test
    public void referralCodeOpensMainOnTheRedeemScreen() throws Exception {
        OnboardActivity activity = SignedInUser.openWelcome(backend, "new.friend@example.com");

        activity.findViewById(R.id.btnReferralCode).performClick();
        Intent main = SignedInUser.waitForStart(MainActivity.class);
        // The boolean extra is what asks MainActivity for the redeem screen; with a default of
        // false, a missing extra fails.
        assertTrue(main.getBooleanExtra("referral_code_arg", false));
        // The started intent is only recorded, so MainActivity is built from it here.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        AuthScreens.awaitFragment(opened, RedeemCodeFragment.class);
    }

    @Test
    public void backFromTheReferralScreenStaysOnWelcomeAndTheButtonOpensItAgain() throws Exception {
        // As SignedInUser.openWelcome, keeping the controller to take the activity through the cover and back.
        SignedInUser.startAppSignedOut();
        SignedInUser.seed(backend, "back.friend@example.com");
        // The ActivityController is kept because it drives the pause, stop, restart and resume
        // steps later on; openWelcome returns only the activity.
        ActivityController<OnboardActivity> onboard = Robolectric.buildActivity(OnboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardActivity.class)).setup();
        OnboardActivity activity = onboard.get();
        AuthScreens.tap(activity.findViewById(R.id.btn_continue));
        SignedInUser.waitFor("push and email", () -> SignedInUser.navController(activity).getCurrentDestination()
                .getId() == R.id.pushAndEmailPermissionFragment);
        AuthScreens.tap(activity.findViewById(R.id.btnNext));
        SignedInUser.waitFor("welcome", () -> SignedInUser.navController(activity).getCurrentDestination()
                .getId() == R.id.welcomeFragment);

        activity.findViewById(R.id.btnReferralCode).performClick();
        // Consumes the MainActivity intent, so the drain loop below sees only intents started
        // after it.
        SignedInUser.waitForStart(MainActivity.class);
        // The referral screen covers onboarding; back from it brings the welcome screen to the front again.
        onboard.pause().stop().restart().start().resume();
        // Runs whatever the restart and resume steps posted to the main looper before the recorded
        // intents are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Drains every intent recorded since then and fails only if one targets MainActivity;
        // intents for other activities are allowed.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse("opened again on return: " + next,
                    next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName()));
        }

        activity.findViewById(R.id.btnReferralCode).performClick();
        // A second tap must still start MainActivity with the referral extra, so returning to the
        // screen has not disabled the button.
        assertTrue(SignedInUser.waitForStart(MainActivity.class).getBooleanExtra("referral_code_arg", false));
    }
}
