package com.belvevex.android.presentation.ui.onboard;

import android.content.Intent;

import androidx.navigation.NavController;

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
import org.robolectric.annotation.Config;

import static com.belvevex.android.presentation.ui.onboard.SignedInUser.waitFor;
import static org.junit.Assert.assertTrue;

/** J8, welcome: "referral code" on the last onboarding screen opens MainActivity on RedeemCodeFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAdvertisingIdClient.class, ShadowLocationServices.class},
        instrumentedPackages = "com.google.android.gms.ads.identifier")
public class WelcomeFragmentTest extends HostTest {

    @After
    public void forget() throws Exception {
        AuthScreens.signOut();
        SignedInUser.forgetProcessState();
    }

    @Test
    public void referralCodeOpensMainOnTheRedeemScreen() throws Exception {
        SignedInUser.startAppSignedOut();
        SignedInUser.seed(backend, "new.friend@example.com");
        OnboardActivity activity = Robolectric.buildActivity(OnboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardActivity.class)).setup().get();
        NavController nav = SignedInUser.navController(activity);
        activity.findViewById(R.id.btn_continue).performClick();
        waitFor("push and email", () -> nav.getCurrentDestination().getId() == R.id.pushAndEmailPermissionFragment);
        activity.findViewById(R.id.btnNext).performClick();
        waitFor("welcome", () -> nav.getCurrentDestination().getId() == R.id.welcomeFragment);

        activity.findViewById(R.id.btnReferralCode).performClick();
        Intent main = SignedInUser.waitForStart(MainActivity.class);
        assertTrue(main.getBooleanExtra("referral_code_arg", false));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        AuthScreens.awaitFragment(opened, RedeemCodeFragment.class);
    }
}
