/*
 * Drives the email sign-up path end to end under Robolectric. It goes from the auth method screen
 * through the email screen to the sign-up form, then types a malformed email and checks that the
 * form rejects it and that the backend has no such user. It then corrects the email and submits.
 * Finally it checks that onboarding starts and that the backend, inherited from HostTest, holds
 * the new user with the typed first name and password.
 */
package com.belvevex.android.presentation.ui.auth.signup;

import android.content.Intent;
import android.view.View;

import com.belvevex.android.HostTest;
import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.auth.AuthActivity;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.auth.authMethod.AuthMethodFragment;
import com.belvevex.android.presentation.ui.auth.emailauth.EmailAuthFragment;
import com.belvevex.android.presentation.ui.onboard.OnboardActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.belvevex.android.presentation.ui.auth.AuthScreens.awaitFragment;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.awaitStarted;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.tap;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J5: a new user creates an account with email and goes on to onboarding; a malformed field creates nothing. */
@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest extends HostTest {

    @Test
    public void createsAnAccountWithEmailThenOpensOnboarding() throws Exception {
        AuthActivity activity = AuthScreens.openAuthMethodScreen();
        // The screens are reached in order: the email login button on the method screen, then the
        // create-account link on the email screen, then the sign-up form itself.
        tap(awaitFragment(activity, AuthMethodFragment.class), R.id.emailLogin);
        tap(awaitFragment(activity, EmailAuthFragment.class), R.id.tv_create_new_account);
        SignUpFragment signUp = awaitFragment(activity, SignUpFragment.class);

        type(signUp, R.id.etFirstName, "Nora");
        type(signUp, R.id.etLastName, "Quinn");
        // This address has nothing after the @, so the form must show the valid-email error on the
        // email layout and keep Continue disabled.
        type(signUp, R.id.etEmail, "nora.quinn@");
        type(signUp, R.id.etPassword, "Secret123");
        tap(signUp, R.id.chkMarketing);

        TextInputLayout email = signUp.requireView().findViewById(R.id.tilEmail);
        assertEquals(activity.getString(R.string.signup_enter_valid_email), String.valueOf(email.getError()));
        View cont = signUp.requireView().findViewById(R.id.btnContinue);
        assertFalse(cont.isEnabled());
        // A rejected field must not reach the backend, so no user may exist under the malformed
        // address.
        assertNull(backend.userInfo("nora.quinn@"));

        // Typing the full address over the field clears the error, and only then is Continue
        // tapped.
        type(signUp, R.id.etEmail, "nora.quinn@example.com");
        assertNull(email.getError());
        tap(signUp, R.id.btnContinue);

        // A null result means no activity was started, which the next line reports as a failure.
        Intent next = awaitStarted(activity, 40);
        assertNotNull("nothing started", next);
        assertEquals(OnboardActivity.class.getName(), next.getComponent().getClassName());
        // The backend keeps the first name under the key firstname and can check the password
        // typed for the new address.
        Map<String, String> user = backend.userInfo("nora.quinn@example.com");
        assertNotNull(user);
        assertEquals("Nora", user.get("firstname"));
        assertTrue(backend.checkPassword("nora.quinn@example.com", "Secret123"));
    }
}
