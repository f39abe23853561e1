/*
 * Shows that a referral credit appears in the shopper's credit history, using the backend and
 * signed-in main screen of SignedInMainTest. The seed creates two users and has Lea redeem Sam's
 * referral code through a direct HTTP call to the backend. The test then opens the main screen as
 * Lea and feeds FFMParticle an attribution result whose deep-link value is the rewards-history
 * link. It waits for the history fragment and for the referral description, a "+ " prefix and the
 * amount $5.00.
 */
package com.belvevex.android.v3.shopper.fragments.rewardhistory;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.mParticle.FFMParticle;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.mparticle.AttributionResult;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.belvevex.android.presentation.ui.auth.AuthScreens.awaitFragment;
import static com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J22, history: the rewards_history deep link opens the credit history (GET user/credits/history?page=), which lists
 * the credit a redeemed referral code added.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, qualifiers = "w411dp-h891dp")
public class RewardsHistoryFragmentTest extends SignedInMainTest {

    /**
     * Runs once, after SignedInMainTest's own class setup has provided the backend.
     */
    @BeforeClass
    public static void seed() throws Exception {
        backend.createUser("lea.hart@example.com", "Secret123", "Lea", "Hart");
        backend.createUser("sam.hart@example.com", "Secret123", "Sam", "Hart");
        // Lea redeemed Sam's code earlier (POST user/referral)
        String body = "{\"referralCode\":\"" + backend.userInfo("sam.hart@example.com").get("referral_code") + "\"}";
        // The request is sent as Lea, using a bearer token the backend issues for her credentials.
        Request redeem = new Request.Builder().url(backend.url() + "/api/v1/user/referral")
                .post(RequestBody.create(body, MediaType.get("application/json")))
                .header("Authorization", "Bearer " + backend.issueToken("lea.hart@example.com", "Secret123")).build();
        // try-with-resources closes the response; a non-200 reply fails the whole class setup.
        try (Response response = new OkHttpClient().newCall(redeem).execute()) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void historyDeepLinkListsTheReferralCredit() throws Exception {
        // Opens the main screen signed in as Lea at the given latitude and longitude.
        MainActivity main = MainScreen.open(backend, "lea.hart@example.com", "Secret123", 43.6490, -79.3960);
        // An attribution result carrying the rewards-history deep-link value makes the app handle
        // the link.
        FFMParticle.Companion.getInstance().onResult(new AttributionResult()
                .setParameters(new JSONObject().put(FFMParticle.DEEP_LINK_VALUE_KEY, FFMParticle.DEEP_LINK_REWARDS_HISTORY)));
        // The deep link opens the history fragment asynchronously, so it is waited for.
        awaitFragment(main, RewardsHistoryFragment.class);
        // All three texts must appear: the referral description, the "+ " sign and the $5.00
        // credit.
        assertTrue(Start.describe(main), waitFor(main, main.getString(R.string.shopper_referral_description))
                && waitFor(main, "+ ") && waitFor(main, "$5.00"));
    }
}
