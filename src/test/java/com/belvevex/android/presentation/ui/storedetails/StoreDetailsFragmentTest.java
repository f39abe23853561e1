/*
 * Walks a guest from the store map into one store's details and back. It uses
 * GuestStoresMapFragmentTest's helpers to skip sign-in, open a store, wait for text and idle the
 * main looper. Each step is confirmed by waiting for text that only that step loads, and the test
 * then inspects the details, the directions intent and the closed container.
 */
package com.belvevex.android.presentation.ui.storedetails;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvevex.android.HostTest;
import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest.idle;
import static com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest.openStore;
import static com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest.resetStatics;
import static com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest.skipSignIn;
import static com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: from the guest map, a store's details (GET store/{id}), directions as a geo: intent, and back to the list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, qualifiers = "w411dp-h891dp")
public class StoreDetailsFragmentTest extends HostTest {

    @Before
    public void forgetLastRun() {
        // Clears the shared statics before each test so the guest flow does not start from state
        // left by an earlier test.
        resetStatics();
    }

    @Test
    public void guestOpensStoreDetailsGetsDirectionsAndGoesBack() throws Exception {
        Activity guest = skipSignIn(43.6490, -79.3960);
        assertTrue(Start.describe(guest), waitFor(guest, "FreshCo Queen West"));
        // The first openStore call goes from the map to the store's item list, and the item name
        // below is the sign that the list has loaded.
        openStore(guest);
        assertTrue(Start.describe(guest), waitFor(guest, "Bananas (bunch)"));
        // The same helper, called again, moves on to the details, which the phone number below
        // confirms.
        openStore(guest);

        assertTrue(Start.describe(guest), waitFor(guest, "+1 416-555-0101"));
        String screen = Start.describe(guest);
        assertTrue(screen, screen.contains("StoreDetailsFragment"));
        assertTrue(screen, screen.contains("600 Queen St W"));
        assertTrue(screen, screen.contains("queenwest@freshco.example"));

        guest.findViewById(R.id.direction).performClick();
        // The shadow records the activity the directions click starts instead of launching it, so
        // its intent can be inspected.
        Intent directions = shadowOf(guest).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The URI is the store's coordinates followed by its name as the query, with each space
        // encoded as %20.
        assertEquals("geo:43.6487,-79.3962?q=FreshCo%20Queen%20West", directions.getData().toString());

        guest.findViewById(R.id.close).performClick();
        // Idles the main looper so the close click's fragment removal and the container's
        // visibility change have run before the checks.
        idle();
        assertEquals(View.GONE, guest.findViewById(R.id.storeDetailsContainer).getVisibility());
        // Checks both that the container is hidden and that the details fragment is gone from the
        // described screen.
        assertFalse(Start.describe(guest), Start.describe(guest).contains("StoreDetailsFragment"));
    }
}
