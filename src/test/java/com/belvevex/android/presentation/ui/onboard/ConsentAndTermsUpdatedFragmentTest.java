/*
 * Takes an existing signed-in user from the splash screen through the updated-terms screen and the
 * marketing preferences screen to MainActivity, checking the backend along the way.
 * SignedInUser.seed registers the user with the backend and loads the profile and token into the
 * app's singletons before the splash runs. Robolectric records started activities but does not
 * launch them, so the OnboardActivity intent the splash sends is built by hand. The @After hook
 * clears the singletons so the next test starts without this user.
 */
package com.belvevex.android.presentation.ui.onboard;

import android.content.Intent;
import android.widget.Button;
import android.widget.CompoundButton;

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
import org.robolectric.shadows.ShadowView;

import static com.belvevex.android.presentation.ui.onboard.SignedInUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * J9: a signed-in user whose onboarding is not recorded starts (from the splash) on the updated terms; continuing
 * needs the terms ticked; the marketing preference loads from the stand-in, a change is saved there, and the app opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdvertisingIdClient.class, instrumentedPackages = "com.google.android.gms.ads.identifier")
public class ConsentAndTermsUpdatedFragmentTest extends HostTest {

    @After
    public void forget() throws Exception {
        SignedInUser.forgetProcessState();
    }

    @Test
    public void existingUserAcceptsTermsAndSavesMarketingPreference() throws Exception {
        SignedInUser user = SignedInUser.seed(backend, "existing.user@example.com");
        // Stores email marketing as on before the app starts, so the switch has a stored true
        // value to load and turning it off is a real change.
        user.call(backend, "PATCH", "/api/v2/user/" + user.id + "/marketingPreferences", "{\"marketing_accepted\":true}");

        Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)).setup();
        Intent onboard = SignedInUser.waitForStart(OnboardActivity.class);
        // The default of false makes a missing extra fail, so the splash must mark the user as
        // existing.
        assertTrue(onboard.getBooleanExtra(OnboardActivity.BUNDLE_KEY_EXISTING_USER, false));
        OnboardActivity activity = Robolectric.buildActivity(OnboardActivity.class, onboard).setup().get();
        NavController nav = SignedInUser.navController(activity);
        assertEquals(R.id.consentAndTermsUpdatedFragment, nav.getCurrentDestination().getId());

        Button next = activity.findViewById(R.id.btn_continue);
        assertFalse(next.isEnabled());
        // ShadowView.clickOn throws a RuntimeException for a disabled view, so reaching the catch
        // shows the tap was refused; the destination check then confirms navigation did not move.
        try {
            ShadowView.clickOn(next);
            fail("continue was accepted without the terms");
        } catch (RuntimeException refused) {
            assertEquals(R.id.consentAndTermsUpdatedFragment, nav.getCurrentDestination().getId());
        }
        // Ticking the terms checkbox is what enables continue.
        ShadowView.clickOn(activity.findViewById(R.id.reviewTermsCheckBox));
        ShadowView.clickOn(next);
        // Navigation follows background work, so waitFor idles the main looper every 50 ms, up to
        // 1200 times.
        waitFor("marketing preferences", () -> nav.getCurrentDestination().getId() == R.id.pushAndEmailPermissionExistingUserFragment);

        CompoundButton email = activity.findViewById(R.id.swEmail);
        waitFor("the stored choice loaded", email::isChecked);
        // Asserts that the bottom of tv_text is at or above the top of the email switch.
        assertTrue("the heading is below the switches", activity.findViewById(R.id.tv_text).getBottom() <= email.getTop());
        ShadowView.clickOn(email);
        // marketingAccepted returns null when the call fails, and Boolean.FALSE.equals treats that
        // as not yet saved.
        waitFor("email marketing off in the stand-in", () -> Boolean.FALSE.equals(user.marketingAccepted(backend)));

        ShadowView.clickOn(activity.findViewById(R.id.btnNext));
        Intent main = SignedInUser.waitForStart(MainActivity.class);
        // Masking off every other flag means the check passes only when both NEW_TASK and
        // CLEAR_TASK are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        String saved = user.call(backend, "GET", "/api/v2/user/preferences", null);
        // Reads a different endpoint than the one patched earlier; the body is passed as the
        // failure message so a mismatch shows what was saved.
        assertTrue(saved, saved.contains("\"marketing_email_accepted\":false"));
    }
}
