/*
 * Tests the settings screen in three flows, each creating its own user inside the test. The first
 * turns marketing on through the API before opening the screen and checks both switches. It
 * switches email off and polls the backend until it reports false, then makes the next update fail
 * and expects a toast with the switch unchecked. Last, it checks that the notifications row opens
 * this app's details settings. The other two tests go through confirmDeletion: one expects the
 * user gone on the backend and in UserStorage and the restart intent to reach auth, and the other
 * makes the delete request fail and expects the error dialog with the user kept.
 */
package com.belvevex.android.v2.fragments.menu.settings.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthActivity;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.fragments.menu.MenuScreens;
import com.belvevex.android.v2.manager.UserStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J25: settings from the drawer menu show the email-marketing choice the stand-in holds and save a change there (a
 * refused change leaves the switch as stored);
 * push opens the app's settings; deleting the account (after the confirmation) deletes it on the stand-in and
 * returns to the auth screen, and a refused deletion shows the error dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, qualifiers = "w411dp-h891dp")
public class SettingsFragmentTest extends SignedInMainTest {

    @Test
    public void showsAndSavesEmailMarketingAndOpensTheAppSettingsForPush() throws Exception {
        // Each test creates its own user, so deleting one account cannot affect the others.
        backend.createUser("mia.berg@example.com", "Secret123", "Mia", "Berg");
        // The user's id is needed because the marketing path contains it.
        String id = backend.userInfo("mia.berg@example.com").get("id");
        MenuScreens.call(backend, "mia.berg@example.com", "Secret123", "PATCH",
                "/api/v2/user/" + id + "/marketingPreferences", "{\"marketing_accepted\":true}");
        MainActivity main = MainScreen.open(backend, "mia.berg@example.com", "Secret123", 43.6490, -79.3960);
        MenuScreens.open(main, R.id.settings, SettingsFragment.class);
        // The result is not asserted; this only waits, with a limit of 10, for the email switch to
        // show the stored true before it is clicked.
        AuthScreens.waitFor(() -> isChecked(main, R.id.swEmail), 10);
        assertTrue(isChecked(main, R.id.swNotifications));

        main.findViewById(R.id.swEmail).performClick();
        // Saving happens asynchronously, so the backend is polled until it reports false.
        assertTrue(AuthScreens.waitFor(() -> marketingOff(id), 10));
        // A change the stand-in refuses shows a message, and the switch shows the stored choice again.
        AuthScreens.waitFor(() -> main.findViewById(R.id.swEmail).isEnabled(), 10);
        // The update after this one is refused with 500.
        backend.failNext("/api/v2/user/" + id + "/marketingPreferences", 500);
        main.findViewById(R.id.swEmail).performClick();
        // Traced: the stored value is true, the first click saves false, and the second click
        // tries true and is refused. So a toast appears and the switch returns to false, which
        // means unchecked.
        assertTrue(AuthScreens.waitFor(() -> ShadowToast.getLatestToast() != null && !isChecked(main, R.id.swEmail), 10));

        main.findViewById(R.id.layoutNotifications).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The data is "package:" plus this app's package name, the form that app details settings
        // take.
        assertEquals("package:" + main.getPackageName(), next.getDataString());
    }

    @Test
    public void deletingTheAccountDeletesItOnTheStandInAndOpensTheAuthScreen() throws Exception {
        backend.createUser("noa.falk@example.com", "Secret123", "Noa", "Falk");
        MainActivity main = MainScreen.open(backend, "noa.falk@example.com", "Secret123", 43.6490, -79.3960);
        MenuScreens.open(main, R.id.settings, SettingsFragment.class);

        confirmDeletion(main);
        // Waits up to 20 for the intent started after deletion; it is run only after the backend
        // and storage checks.
        Intent restart = AuthScreens.awaitStarted(main, 20);
        assertNull(backend.userInfo("noa.falk@example.com"));
        assertNull(UserStorage.getInstance().getUserData());
        Activity next = Start.run(restart);
        assertEquals(AuthActivity.class, next.getClass());
    }

    @Test
    public void refusedDeletionShowsTheErrorDialogAndKeepsTheUser() throws Exception {
        backend.createUser("ivo.sand@example.com", "Secret123", "Ivo", "Sand");
        MainActivity main = MainScreen.open(backend, "ivo.sand@example.com", "Secret123", 43.6490, -79.3960);
        MenuScreens.open(main, R.id.settings, SettingsFragment.class);
        // Armed before confirming, so the delete request made by the confirmation gets the 500.
        backend.failNext("/api/v1/user/self", 500);

        Dialog confirmation = confirmDeletion(main);
        // The wait ends when a dialog newer than the confirmation appears; its result is ignored,
        // so the next lines do the checking.
        AuthScreens.waitFor(() -> ShadowDialog.getLatestDialog() != confirmation, 20);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(Start.texts(error.getWindow().getDecorView()).contains(main.getString(R.string.acc_delete_error_instructions)));
        // The stored user still has its first name, so a refused deletion does not clear local
        // data.
        assertEquals("Ivo", UserStorage.getInstance().getUserData().getFirstName());
    }

    /**
     * Clicks the delete row, lets pending UI work run so that the confirmation dialog is the
     * latest, and presses its positive button. It returns the confirmation so that callers can
     * tell a later dialog from it.
     */
    private static Dialog confirmDeletion(MainActivity main) {
        main.findViewById(R.id.layoutDeleteAccount).performClick();
        GuestStoresMapFragmentTest.idle();
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return confirmation;
    }

    /**
     * A plain substring check on the response body, so it matches only this exact JSON form with
     * no space after the colon.
     */
    private static boolean marketingOff(String id) {
        return MenuScreens.call(backend, "mia.berg@example.com", "Secret123", "GET",
                "/api/v2/user/" + id + "/marketingPreferences", null).contains("\"marketing_accepted\":false");
    }

    /**
     * CompoundButton covers both switches used here.
     */
    private static boolean isChecked(MainActivity main, int id) {
        return ((android.widget.CompoundButton) main.findViewById(id)).isChecked();
    }
}
