/*
 * Plays Google and Facebook sign-in through the web login under Robolectric. After installBrowser,
 * the test reads the authorize URI from the intent the app started and checks its connection
 * parameter. signInInBrowser then turns that URI into a redirect for the chosen account, and
 * WebAuthProvider.resume takes the redirect as the browser's return. For a new Google account the
 * details form is filled and submitted, and the test checks that onboarding starts and that the
 * backend stores both names. For an account the backend already holds, no details form appears:
 * the consent and terms screen opens and UserStorage holds the stored first name.
 */
package com.belvevex.android.presentation.ui.auth.socialsignup;

import android.content.Intent;
import android.net.Uri;

import com.auth0.android.provider.WebAuthProvider;
import com.belvevex.android.HostTest;
import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.auth.AuthActivity;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.auth.authMethod.AuthMethodFragment;
import com.belvevex.android.presentation.ui.onboard.ConsentAndTermsUpdatedFragment;
import com.belvevex.android.presentation.ui.onboard.OnboardActivity;
import com.belvevex.android.v2.manager.UserStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.belvevex.android.presentation.ui.auth.AuthScreens.awaitFragment;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.awaitStarted;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.installBrowser;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.signInInBrowser;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.tap;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2, J3: Google sign-in of a new user: the web login (the browser's part is played here) returns, the
 * sign-up details are completed and saved, and onboarding opens; a user the service already knows (here through
 * Facebook) goes on as after an email sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignUpDetailsFragmentTest extends HostTest {

    @Test
    public void newGoogleUserCompletesDetailsThenOpensOnboarding() throws Exception {
        // The browser is installed before the provider button is tapped, so the web login the tap
        // opens can be answered.
        installBrowser();
        AuthActivity activity = AuthScreens.openAuthMethodScreen();
        tap(awaitFragment(activity, AuthMethodFragment.class), R.id.googleLogin);

        // The browser: the login page the app opened signs in the chosen account and redirects back.
        Intent browser = awaitStarted(activity, 20);
        assertNotNull("no web login opened", browser);
        // The authorize URI travels as a parcelable extra under this key; its connection parameter
        // shows which provider button was tapped.
        Uri authorize = browser.getParcelableExtra("com.auth0.android.EXTRA_AUTHORIZE_URI");
        assertEquals("google-oauth2", authorize.getQueryParameter("connection"));
        String redirect = signInInBrowser(authorize, "mia.stone@example.com");
        // resume reports whether the redirect was accepted as the answer to the login in progress;
        // the assertion fails when it was not.
        assertTrue(WebAuthProvider.resume(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect))));

        SocialSignUpDetailsFragment details = awaitFragment(activity, SocialSignUpDetailsFragment.class);
        type(details, R.id.etFirstName, "Mia");
        type(details, R.id.etLastName, "Stone");
        tap(details, R.id.chkMarketing);
        // Marketing is ticked before Continue, as in the email sign-up, so the submit carries the
        // same choices.
        tap(details, R.id.btnContinue);

        Intent next = awaitStarted(activity, 40);
        assertNotNull("nothing started", next);
        assertEquals(OnboardActivity.class.getName(), next.getComponent().getClassName());
        // Both names typed on the details form must reach the backend, under firstname and
        // lastname.
        assertEquals("Mia", backend.userInfo("mia.stone@example.com").get("firstname"));
        assertEquals("Stone", backend.userInfo("mia.stone@example.com").get("lastname"));
    }

    @Test
    public void existingFacebookUserGoesOnLikeAnEmailSignIn() throws Exception {
        // The user is created in the backend before the login, so the Facebook account returned is
        // one the service already knows.
        backend.createUser("tom.hale@example.com", "Secret123", "Tom", "Hale");
        installBrowser();
        AuthActivity activity = AuthScreens.openAuthMethodScreen();
        tap(awaitFragment(activity, AuthMethodFragment.class), R.id.fbLogin);

        // No null check here: if awaitStarted finds no browser intent, this line fails with an
        // exception instead of an assertion message.
        Uri authorize = awaitStarted(activity, 20).getParcelableExtra("com.auth0.android.EXTRA_AUTHORIZE_URI");
        assertEquals("facebook", authorize.getQueryParameter("connection"));
        assertTrue(WebAuthProvider.resume(new Intent(Intent.ACTION_VIEW,
                Uri.parse(signInInBrowser(authorize, "tom.hale@example.com")))));

        // No details to complete: a user new to this device goes through the consent and terms screen.
        awaitFragment(activity, ConsentAndTermsUpdatedFragment.class);
        // The first name comes from the backend record rather than from any form, which shows the
        // existing account was loaded into UserStorage.
        assertEquals("Tom", UserStorage.getInstance().getUserData().getFirstName());
    }
}
