package com.belvevex.android.v2.vendor.fragments.pickups;

import android.app.Activity;
import android.content.Intent;

import com.belvevex.android.PartnerApp;
import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.activity.VendorOrderDetailsActivityV2;
import com.belvevex.android.v2.vendor.activities.VendorPickupConfirmActivity;
import com.belvevex.android.v2.vendor.fragments.saleorders.VendorSaleOrdersFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** V3, V4: the partner opens a customer's bag awaiting pickup, sees its items and confirms the pickup; the bag then shows its details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")   // a tall screen: every row of the orders list is laid out
public class PickupConfirmFragmentTest {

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
    public void confirmsThePickupOfACustomersBag() throws Exception {
        Activity main = PartnerApp.signIn();
        PartnerApp.openOrdersTab(main);
        // The orders list loads asynchronously, so its fragment's texts are polled until the
        // customer's row appears.
        assertTrue(Start.describe(main), PartnerApp.waitFor(() -> PartnerApp.fragmentTexts(main,
                VendorSaleOrdersFragment.class, null, null).contains("Demo Shopper"), 30));

        PartnerApp.tapRow(main.findViewById(R.id.vendorSaleOrdersView), "Demo Shopper");
        // Robolectric records the activity the row tap starts instead of running it, so the
        // recorded intent is checked and then launched with Start.run.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VendorPickupConfirmActivity.class.getName(), next.getComponent().getClassName());
        Activity pickup = Start.run(next);
        // On failure, the message adds the list state to the screen description.
        assertTrue(Start.describe(pickup) + PartnerApp.listState(pickup), PartnerApp.waitFor(() ->
                Start.texts(pickup.getWindow().getDecorView()).contains("Bananas (bunch) (2)"), 30));

        pickup.findViewById(R.id.confirmButton).performClick();
        // The confirm button only opens a dialog; the backend changes only after the dialog is
        // accepted here.
        PartnerApp.confirmDialog();
        // startsWith is used because state strings carry a bracketed suffix, as in "Transacted
        // [Transacted]".
        assertTrue(backend.orderState("order-demo-1"), PartnerApp.waitFor(() ->
                backend.orderState("order-demo-1").startsWith("Pickedup"), 30));
        // Checks that the confirmation touched only the tapped order: the other customer's order
        // keeps its original state.
        assertEquals("Sam's bag is still awaiting pickup", "Transacted [Transacted]", backend.orderState("order-sam-1"));

        // The picked-up bag is now listed by date; it opens the order's details.
        Activity again = PartnerApp.signIn();
        // A second sign-in gives a fresh main screen, so the orders list is reloaded from the
        // backend.
        PartnerApp.openOrdersTab(again);
        assertTrue(Start.describe(again), PartnerApp.waitFor(() -> PartnerApp.fragmentTexts(again,
                VendorSaleOrdersFragment.class, null, null).contains("Demo Shopper"), 30));
        PartnerApp.tapRow(again.findViewById(R.id.vendorSaleOrdersView), "Demo Shopper");
        // Now that the bag is picked up, the same row starts the order-details activity instead of
        // the pickup screen.
        next = shadowOf(again).getNextStartedActivity();
        assertEquals(VendorOrderDetailsActivityV2.class.getName(), next.getComponent().getClassName());
        Activity details = Start.run(next);
        // All three texts must be present together; "(2/2)" sits beside the item that had two
        // units.
        assertTrue(Start.describe(details), PartnerApp.waitFor(() -> Start.texts(details.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("Pickup confirmed", "Bananas (bunch)", "(2/2)")), 30));
    }
}
