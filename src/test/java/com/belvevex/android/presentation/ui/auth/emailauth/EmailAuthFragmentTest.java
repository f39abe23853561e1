package com.belvevex.android.presentation.ui.auth.emailauth;

import com.belvevex.android.HostTest;
import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.auth.AuthActivity;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.auth.authMethod.AuthMethodFragment;
import com.belvevex.android.presentation.ui.onboard.ConsentAndTermsUpdatedFragment;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.authentication.Auth0Manager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belvevex.android.presentation.ui.auth.AuthScreens.awaitFragment;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.tap;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.type;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J4: a wrong password shows the sign-in service's error and stays; the right one signs in to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class EmailAuthFragmentTest extends HostTest {

    @BeforeClass
    public static void seed() {
        backend.createUser("lena.park@example.com", "Secret123", "Lena", "Park");
    }

    @Test
    public void wrongPasswordStaysThenTheRightOneSignsIn() throws Exception {
        // The start path is splash, then AuthActivity with AuthMethodFragment resumed.
        AuthActivity activity = AuthScreens.openAuthMethodScreen();
        tap(awaitFragment(activity, AuthMethodFragment.class), R.id.emailLogin);
        EmailAuthFragment signIn = awaitFragment(activity, EmailAuthFragment.class);

        // type idles the main thread after each entry, so text watchers run before the tap.
        type(signIn, R.id.et_email, "lena.park@example.com");
        type(signIn, R.id.et_password, "Wrong1234");
        tap(signIn, R.id.btn_sign_in);
        // The refusal comes back asynchronously, so this waits up to 20 seconds for a toast before
        // checking its exact text.
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 20));
        assertEquals("Wrong email or password.", ShadowToast.getTextOfLatestToast());
        // The form is still the resumed fragment and no user was stored.
        assertTrue(signIn.isResumed());
        assertNull(UserStorage.getInstance().getUserData());

        // Only the password is retyped; the email field keeps its earlier value.
        type(signIn, R.id.et_password, "Secret123");
        tap(signIn, R.id.btn_sign_in);

        // A user new to this device goes through the consent and terms screen.
        awaitFragment(activity, ConsentAndTermsUpdatedFragment.class);
        // Waiting for the consent screen first means the sign-in has finished, so the stored user
        // can be read.
        assertEquals("lena.park@example.com", UserStorage.getInstance().getUserData().getEmail());
        String userId = backend.userInfo("lena.park@example.com").get("id");
        // The cached access token resolves at the backend to this user's id, so the app holds this
        // user's own session.
        assertEquals(userId, backend.userIdForToken(Auth0Manager.getInstance().getCachedAccessToken()));
    }
}
