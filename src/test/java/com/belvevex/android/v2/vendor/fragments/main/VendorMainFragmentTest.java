package com.belvevex.android.v2.vendor.fragments.main;

import android.app.Activity;
import android.content.Intent;

import com.belvevex.android.PartnerApp;
import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.v2.activities.SplashActivity;
import com.belvevex.android.v2.manager.UserStorage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * V6: signing out from the partner menu forgets the partner and restarts the app from its (older) splash screen,
 * which shows its sign-in choices.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorMainFragmentTest {

    /**
     * Shared by every test in the class; startBackend sets it and stopBackend releases it.
     */
    static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = PartnerApp.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        PartnerApp.stop(backend);
    }

    @Test
    public void signOutForgetsThePartnerAndRestartsTheApp() throws Exception {
        Activity main = PartnerApp.signIn();
        assertNotNull(UserStorage.getInstance().getVendorData());

        main.findViewById(R.id.vendorMenuItemSignOut).performClick();
        // A one-element array lets the lambda below store the intent it finds, because a lambda
        // can capture only effectively final locals.
        Intent[] next = new Intent[1];
        // The sign-out may start the splash screen asynchronously, so the next started activity is
        // polled, with 10 as the limit passed to waitFor.
        assertTrue(PartnerApp.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 10));
        assertEquals(SplashActivity.class.getName(), next[0].getComponent().getClassName());
        // Masking with both flags checks that both are set and ignores any other flags; with only
        // NEW_TASK set, the masked value would be NEW_TASK alone and the assertion would fail.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                next[0].getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertNull(UserStorage.getInstance().getVendorData());
        // Robolectric only records the started intent, so Start.run launches the splash screen to
        // inspect what it shows.
        String splash = Start.describe(Start.run(next[0]));
        assertTrue(splash, splash.contains("SplashLoginFragment"));
    }
}
