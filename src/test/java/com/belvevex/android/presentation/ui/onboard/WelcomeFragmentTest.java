package com.belvevex.android.presentation.ui.onboard;

import android.content.Intent;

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
import org.robolectric.annotation.Config;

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
        OnboardActivity activity = SignedInUser.openWelcome(backend, "new.friend@example.com");

        activity.findViewById(R.id.btnReferralCode).performClick();
        Intent main = SignedInUser.waitForStart(MainActivity.class);
        assertTrue(main.getBooleanExtra("referral_code_arg", false));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        AuthScreens.awaitFragment(opened, RedeemCodeFragment.class);
    }
}
