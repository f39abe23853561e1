/*
 * Exercises the older splash with no stored user along three paths. Each path starts from
 * splash(), which runs the activity and asserts the sign-in choices are showing before returning
 * it. Before each test the statics are reset, and the view model factory's cached instance is
 * cleared by reflection. The next screens are checked through the intent the shadow records, or by
 * running that intent with Start.run and reading its description. The Google path also goes
 * through a browser step and WebAuthProvider.resume before it fills in the sign-up form.
 */
package com.belvevex.android.v2.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.auth0.android.provider.WebAuthProvider;
import com.belvevex.android.HostTest;
import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragment;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.presentation.ui.guest.ShadowSupportMapFragment;
import com.belvevex.android.v2.fragments.SplashLoginFragment;
import com.belvevex.android.v2.fragments.auth.login.LoginFragment;
import com.belvevex.android.v3.shopper.activities.SignUpUserActivity;
import com.belvevex.android.v3.shopper.fragments.signup.SignUpLoginPasswordFragment;
import com.belvevex.android.v3.shopper.fragments.signup.SignUpSuccessFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.belvevex.android.presentation.ui.auth.AuthScreens.awaitFragment;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.awaitStarted;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.installBrowser;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.signInInBrowser;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.tap;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older splash (which the partner app's sign-out opens) with no stored user shows its sign-in choices:
 * "Continue with email" opens the email sign-in, whose "Create a new account" opens the older sign-up;
 * "Skip for now" opens the guest map in the splash itself; a new Google user goes on to the older sign-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowSupportMapFragment.class}, qualifiers = "w411dp-h891dp")
public class SplashActivityTest extends HostTest {

    @BeforeClass
    public static void delayBranchSession() {
        // Runs once before any test, so every splash started in this class sees the
        // delayed-session setting.
        io.branch.referral.Branch.expectDelayedSessionInitialization(true);
    }

    @Before
    public void forgetLastRun() throws Exception {
        GuestStoresMapFragmentTest.resetStatics();
        // The view model factory keeps the first Application it is given; each test here has a new one
        // (the sign-up's view models find their shared component on it).
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // The field is static, so set takes a null receiver, and the null value makes the
        // factory's next lookup start over.
        factory.set(null, null);
    }

    @Test
    public void continueWithEmailOpensTheSignInWhoseNewAccountOpensTheSignUp() throws Exception {
        Activity splash = splash();
        // The click starts the email sign-in activity, and the shadow keeps its intent so the test
        // can check it and then run it by hand.
        splash.findViewById(R.id.emailLogin).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = Start.run(next);
        String screen = Start.describe(login);
        // Start.describe's text has fragment: and text: entries, so the checks match on those
        // prefixes.
        assertTrue(screen, screen.contains("fragment: " + LoginFragment.class.getName()));
        assertTrue(screen, screen.contains("text: Create a new account"));

        login.findViewById(R.id.createNewAccount).performClick();
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(SignUpUserActivity.class.getName(), next.getComponent().getClassName());

        // The sign-up activity is run from the recorded intent and then described in one step,
        // since only its screen is checked.
        screen = Start.describe(Start.run(next));
        assertTrue(screen, screen.contains("fragment: " + SignUpLoginPasswordFragment.class.getName()));
        assertTrue(screen, screen.contains("text: Create account"));
    }

    @Test
    public void skipForNowOpensTheGuestMap() throws Exception {
        Activity splash = splash();
        // Unlike the email path, skipping starts no activity: the guest map is expected inside the
        // splash's own container, so the main looper is idled for the fragment transaction to run.
        splash.findViewById(R.id.skipSignIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = ((FragmentActivity) splash).getSupportFragmentManager().findFragmentById(R.id.splashFragmentsContainer);
        // Both the type and the resumed state are checked, because a fragment can sit in the
        // container before it is resumed.
        assertTrue(Start.describe(splash), shown instanceof GuestStoresMapFragment && shown.isResumed());
    }

    @Test
    public void newGoogleUserAcceptsTheTermsAndFinishesTheOlderSignUp() throws Exception {
        // Called before the splash starts, so it is in place when the Google button leads to the
        // web sign-in.
        installBrowser();
        Activity splash = splash();
        splash.findViewById(R.id.googleLogin).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.optionsList);
        // The Google button opens a dialog with an options list, and clicking its first item goes
        // on with the Google sign-in.
        options.performItemClick(null, 0, 0);

        // The started intent carries the authorize URI under the web-auth extra, and its
        // connection parameter shows which provider was chosen.
        Uri authorize = awaitStarted(splash, 20).getParcelableExtra("com.auth0.android.EXTRA_AUTHORIZE_URI");
        assertEquals("google-oauth2", authorize.getQueryParameter("connection"));
        // signInInBrowser turns the authorize URI into the callback URI for the given email, and
        // resume returns true only if the web-auth provider accepts it.
        assertTrue(WebAuthProvider.resume(new Intent(Intent.ACTION_VIEW,
                Uri.parse(signInInBrowser(authorize, "ana.reyes@example.com")))));
        // After the callback, a new Google user is sent to the older sign-up, whose intent this
        // waits for with a longer limit of 40.
        Intent next = awaitStarted(splash, 40);
        assertEquals(SignUpUserActivity.class.getName(), next.getComponent().getClassName());

        // The social sign-up asks for the names and no password, and saves them on the account.
        FragmentActivity signUp = (FragmentActivity) Start.run(next);
        SignUpLoginPasswordFragment form = awaitFragment(signUp, SignUpLoginPasswordFragment.class);
        // The email is already filled in from the social sign-in, so the test only types the
        // names.
        assertEquals("ana.reyes@example.com", ((TextView) form.requireView().findViewById(R.id.email)).getText().toString());
        type(form, R.id.firstName, "Ana");
        type(form, R.id.lastName, "Reyes");
        tap(form, R.id.createAccount);
        awaitFragment(signUp, SignUpSuccessFragment.class);
        assertEquals("Reyes", backend.userInfo("ana.reyes@example.com").get("lastname"));
    }

    /** Starts the older splash as the partner app's sign-out does; with no stored user it shows the sign-in choices. */
    static Activity splash() throws Exception {
        // Runs the splash as the partner app's sign-out would, and the checks below confirm the
        // choices are up before any test clicks them.
        Activity splash = Start.run(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        String screen = Start.describe(splash);
        assertTrue(screen, screen.contains("fragment: " + SplashLoginFragment.class.getName()));
        assertTrue(screen, screen.contains("text: Skip for now"));
        return splash;
    }
}
