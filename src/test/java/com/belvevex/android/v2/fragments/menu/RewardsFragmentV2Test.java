/*
 * Drives the rewards screen end to end on a signed-in main activity, using the backend inherited
 * from SignedInMainTest and the users seeded once in seed. The first test reads both users'
 * referral codes and opens rewards from the menu. It then checks the code and a zero balance, the
 * share intent, a refused redemption, an accepted one, and finally the credited balance when the
 * screen is opened again. The second test makes the next referral-program answer an error and
 * checks that the screen still shows the user's own code.
 */
package com.belvevex.android.v2.fragments.menu;

import android.content.Intent;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.dialogs.RedeemStatusDialog;
import com.belvevex.android.v3.shopper.fragments.redeem.RedeemCodeFragment;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.belvevex.android.presentation.ui.auth.AuthScreens.awaitFragment;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.tap;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.type;
import static com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22: from the drawer, rewards show the credits and the user's referral code; share sends the code; a friend's
 * code redeemed (POST user/referral) shows the success dialog and then the new credit, an unknown one the error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, qualifiers = "w411dp-h891dp")
public class RewardsFragmentV2Test extends SignedInMainTest {

    /**
     * Runs once before both tests, so they share these users. The second user is only there so
     * that its code can be redeemed by the first.
     */
    @BeforeClass
    public static void seed() {
        backend.createUser("noa.weiss@example.com", "Secret123", "Noa", "Weiss");
        backend.createUser("friend.of.noa@example.com", "Secret123", "Ivo", "Brandt");
    }

    @Test
    public void rewardsShowTheCodeShareItAndRedeemAFriendsCodeForCredit() throws Exception {
        // Codes are read from the backend rather than written into the test, so the assertions
        // follow whatever codes the backend generated.
        String code = backend.userInfo("noa.weiss@example.com").get("referral_code");
        String friendsCode = backend.userInfo("friend.of.noa@example.com").get("referral_code");
        MainActivity main = MainScreen.open(backend, "noa.weiss@example.com", "Secret123", 43.6490, -79.3960);
        // The rewards entry is clicked inside the menu container directly, without first opening
        // the drawer.
        main.findViewById(R.id.menuContainerId).findViewById(R.id.rewards).performClick();
        RewardsFragmentV2 rewards = awaitFragment(main, RewardsFragmentV2.class);
        // Start.describe(main) is the failure message, so a failed wait reports what the screen
        // showed; "$0.00" is the balance before any redemption.
        assertTrue(Start.describe(main), waitFor(main, code) && waitFor(main, "$0.00"));

        tap(rewards, R.id.share);
        // The started intent wraps the real send intent under EXTRA_INTENT, as a chooser intent
        // does, so the action and text are read from the inner intent.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains(code));

        tap(rewards, R.id.redeem_code);
        RedeemCodeFragment redeem = awaitFragment(main, RedeemCodeFragment.class);
        // An unknown code is tried first; its error is set on the TextInputLayout around the
        // field, not on the EditText itself.
        type(redeem, R.id.edit_text_code, "NOSUCHCODE");
        tap(redeem, R.id.redeemButton);
        TextInputLayout field = redeem.requireView().findViewById(R.id.edit_text_code_l);
        // Polls for a non-null error with a limit of 10, since the redeem answer comes back
        // asynchronously.
        assertTrue(AuthScreens.waitFor(() -> field.getError() != null, 10));
        assertEquals(main.getString(R.string.n_rewards_looks_like_there_was_an_issue_notification), field.getError().toString());

        // The same fragment and field are reused after the error, so typing here replaces the
        // refused code.
        type(redeem, R.id.edit_text_code, friendsCode);
        tap(redeem, R.id.redeemButton);
        RedeemStatusDialog success = awaitFragment(main, RedeemStatusDialog.class);
        // The expected message is built from the string resource with the arguments 5 and 10, so
        // the check follows the resource text.
        assertTrue(Start.texts(success.requireView()).contains(main.getString(R.string.n_rewards_code_accepted_message, 5, 10)));
        tap(success, R.id.view_rewards);
        // View rewards must bring the rewards fragment back.
        awaitFragment(main, RewardsFragmentV2.class);

        // the rewards screen, opened again, shows the new credit
        main.findViewById(R.id.menuContainerId).findViewById(R.id.rewards).performClick();
        // Reopening reloads the balance: one accepted code moves it from "$0.00" to "$5.00".
        assertTrue(Start.describe(main), waitFor(main, "$5.00"));
    }

    @Test
    public void rewardsOpenWhenTheReferralProgramAnswersWithAnError() throws Exception {
        String code = backend.userInfo("noa.weiss@example.com").get("referral_code");
        MainActivity main = MainScreen.open(backend, "noa.weiss@example.com", "Secret123", 43.6490, -79.3960);
        // the program request is answered, but with an error in its body
        backend.failNext("referralProgram", 200);
        // failNext is armed before the click, so it hits the program request this opening makes.
        main.findViewById(R.id.menuContainerId).findViewById(R.id.rewards).performClick();
        awaitFragment(main, RewardsFragmentV2.class);
        // The user's own code still appears, so showing it does not depend on a good program
        // answer.
        assertTrue(Start.describe(main), waitFor(main, code));
    }
}
