package com.belvevex.android.presentation.ui.onboard.consentmanagement;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.navigation.NavController;

import com.belvevex.android.App;
import com.belvevex.android.HostTest;
import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.onboard.OnboardActivity;
import com.belvevex.android.presentation.ui.onboard.ShadowAdvertisingIdClient;
import com.belvevex.android.presentation.ui.onboard.SignedInUser;
import com.belvevex.android.v2.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import static com.belvevex.android.presentation.ui.onboard.SignedInUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8: after sign-up, a new user gives the consent choice on the consent page, turns email marketing on (the
 * stand-in then holds it), is sent to the app settings for push, and goes on through welcome to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdvertisingIdClient.class, instrumentedPackages = "com.google.android.gms.ads.identifier")
public class ConsentManagementFragmentTest extends HostTest {

    @After
    public void forget() throws Exception {
        SignedInUser.forgetProcessState();
    }

    @Test
    public void newUserConsentsTurnsEmailOnAndReachesTheApp() throws Exception {
        // The app starts signed out; sign-up (replaced here by a user saved as sign-up saves one) opens onboarding.
        SignedInUser.startAppSignedOut();
        SignedInUser user = SignedInUser.seed(backend, "new.user@example.com");
        turnOnConsentFeature("new.user@example.com");
        OnboardActivity activity = Robolectric.buildActivity(OnboardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnboardActivity.class)).setup().get();
        NavController nav = SignedInUser.navController(activity);
        assertEquals(R.id.consentManagementFragment, nav.getCurrentDestination().getId());

        // Continue loads the shipped consent page, hidden, with the user's identities in its query string.
        activity.findViewById(R.id.btn_continue).performClick();
        ConsentManagementWebViewHolder web = new ConsentManagementWebViewHolder(activity.findViewById(R.id.wb_consent_management));
        waitFor("the consent page", () -> web.url() != null);
        assertTrue(web.url(), web.url().startsWith("https://appassets.androidplatform.net/assets/ketch_consent_index.html?&user_id=" + user.id + "&"));
        activity.getAssets().open("ketch_consent_index.html").close();

        // The page reports as its script does: a jurisdiction that needs consent (the page is shown), the choice, setConsent.
        web.report("jurisdiction", "CAQC");
        waitFor("the consent page shown", () -> web.view.getVisibility() == View.VISIBLE);
        web.report("consent", "{\"purposes\":{\"analytics\":true,\"behavioral_advertising\":false},\"vendors\":[]}");
        web.report("hideExperience", "setConsent");
        waitFor("push and email", () -> nav.getCurrentDestination().getId() == R.id.pushAndEmailPermissionFragment);

        CompoundButton email = activity.findViewById(R.id.swEmail);
        email.performClick();
        assertTrue(email.isChecked());
        waitFor("email marketing on in the stand-in", () -> Boolean.TRUE.equals(user.marketingAccepted(backend)));
        // The change went through, so the page shows no email message (the code shows it only when a change fails).
        assertTrue(email.isShown());
        assertFalse(activity.findViewById(R.id.emailMessage).isShown());

        // Notifications are on in Robolectric, so the row opens the app's settings through PermissionManager.
        AuthScreens.tap(activity.findViewById(R.id.llNotification));
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        activity.findViewById(R.id.btnNext).performClick();
        waitFor("welcome", () -> nav.getCurrentDestination().getId() == R.id.welcomeFragment);
        activity.findViewById(R.id.btnContinue).performClick();
        SignedInUser.waitForStart(MainActivity.class);
    }

    /** The Split flag the consent step depends on, as its service would answer for this user (the client is not ready). */
    @SuppressWarnings("unchecked")
    private static void turnOnConsentFeature(String email) throws Exception {
        Object provider = ((App) RuntimeEnvironment.getApplication()).getFeatureStatusProvider();
        Field cache = provider.getClass().getDeclaredField("cachedFeatureStatus");
        cache.setAccessible(true);
        Map<String, String> statuses = (Map<String, String>) cache.get(provider);
        for (String flag : new String[]{"android_consent_management", "android_consent_management_app_2_37"}) {
            statuses.put(flag + email, "on");
        }
    }

    /** The consent web view and the JavaScript interface it registered for the page. */
    private static final class ConsentManagementWebViewHolder {
        final android.webkit.WebView view;

        ConsentManagementWebViewHolder(android.webkit.WebView view) {
            this.view = view;
        }

        String url() {
            return shadowOf(view).getLastLoadedUrl();
        }

        void report(String method, String argument) throws Exception {
            Object bridge = shadowOf(view).getJavascriptInterface("androidListener");
            Method m = bridge.getClass().getMethod(method, String.class);
            m.setAccessible(true);
            m.invoke(bridge, argument);
        }
    }
}
