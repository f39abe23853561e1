package com.belvevex.android.activity;

import android.app.Activity;
import android.content.Intent;

import com.belvevex.android.PartnerApp;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.vendor.activities.main.VendorMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** V1: the partner signs in; a wrong password is refused with the backend's error and opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class VendorSigninActivityTest {

    /**
     * Started once for the class in startBackend and released in stopBackend.
     */
    static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PartnerApp.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        PartnerApp.stop(backend);
    }

    @Test
    public void wrongPasswordIsRefusedThenThePartnerSignsIn() throws Exception {
        // setup() runs create, start and resume, so the email and password fields exist before
        // typing.
        Activity signin = Robolectric.buildActivity(VendorSigninActivity.class).setup().get();

        PartnerApp.typeAndSignIn(signin, PartnerApp.EMAIL, "wrong-password");
        // The refusal arrives asynchronously, so this waits up to 20 seconds for any toast before
        // checking its text.
        assertTrue(PartnerApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 20));
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        // After the refusal no activity was queued to start.
        assertNull(shadowOf(signin).getNextStartedActivity());

        PartnerApp.typeAndSignIn(signin, PartnerApp.EMAIL, PartnerApp.PASSWORD);
        // A one-element array lets the lambda keep the intent it pulls. getNextStartedActivity
        // removes the intent from the queue, so it can be read only once.
        Intent[] next = new Intent[1];
        assertTrue(PartnerApp.waitFor(() -> (next[0] = shadowOf(signin).getNextStartedActivity()) != null, 20));
        assertEquals(VendorMainActivity.class.getName(), next[0].getComponent().getClassName());
        // A successful sign-in leaves the token and the store id in the UserStorage singleton.
        assertNotNull(UserStorage.getInstance().getVendorData().getToken());
        assertEquals("store-toronto-queen", UserStorage.getInstance().getVendorData().getStore().getId());
    }
}
