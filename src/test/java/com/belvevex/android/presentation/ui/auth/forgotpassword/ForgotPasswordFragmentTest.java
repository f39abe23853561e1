package com.belvevex.android.presentation.ui.auth.forgotpassword;

import android.app.Dialog;

import com.belvevex.android.HostTest;
import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthActivity;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.auth.authMethod.AuthMethodFragment;
import com.belvevex.android.presentation.ui.auth.emailauth.EmailAuthFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.belvevex.android.presentation.ui.auth.AuthScreens.awaitFragment;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.tap;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.type;
import static com.belvevex.android.presentation.ui.auth.AuthScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J6: a forgotten password is reset: the code's confirmation shows and the sign-in service has the request. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest extends HostTest {

    @BeforeClass
    public static void seed() {
        // The account has to exist for the reset request to be for a known user.
        backend.createUser("ivo.stern@example.com", "Secret123", "Ivo", "Stern");
    }

    @Test
    public void resetRequestIsConfirmedAndRecorded() throws Exception {
        AuthActivity activity = AuthScreens.openAuthMethodScreen();
        tap(awaitFragment(activity, AuthMethodFragment.class), R.id.emailLogin);
        // The reset form is reached only through the email sign-in form's link.
        tap(awaitFragment(activity, EmailAuthFragment.class), R.id.tv_forgot_password);
        ForgotPasswordFragment forgot = awaitFragment(activity, ForgotPasswordFragment.class);

        type(forgot, R.id.et_email, "ivo.stern@example.com");
        tap(forgot, R.id.btn_reset_password);

        // The reply arrives asynchronously, so this waits up to 20 seconds for a dialog that is
        // actually showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Start.texts collects the text of every visible TextView in the dialog, so the check does
        // not depend on which view holds the title.
        String texts = String.join("\n", Start.texts(dialog.getWindow().getDecorView()));
        assertTrue(texts, texts.contains(activity.getString(R.string.forgot_reset_alert_success_title)));
        // A single-element list means exactly one reset was requested, and only for this address.
        assertEquals(Collections.singletonList("ivo.stern@example.com"), backend.passwordResets());
    }
}
