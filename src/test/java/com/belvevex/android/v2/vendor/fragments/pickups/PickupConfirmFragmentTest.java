package com.belvevex.android.v2.vendor.fragments.pickups;

import android.app.Activity;
import android.content.Intent;

import com.belvevex.android.PartnerApp;
import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.v2.vendor.activities.VendorPickupConfirmActivity;
import com.belvevex.android.v2.vendor.fragments.saleorders.VendorSaleOrdersFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** V4: from the orders list the partner confirms a customer's pickup; the backend marks the order picked up. */
@RunWith(RobolectricTestRunner.class)
public class PickupConfirmFragmentTest {

    static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = PartnerApp.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void confirmsThePickupOfACustomersOrder() throws Exception {
        Activity main = PartnerApp.signIn();
        PartnerApp.openOrdersTab(main);
        assertTrue(Start.describe(main), PartnerApp.waitFor(() -> PartnerApp.fragmentTexts(main,
                VendorSaleOrdersFragment.class, null, null).contains("Demo Shopper"), 30));
        PartnerApp.tapRow(main.getWindow().getDecorView(), "Demo Shopper");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VendorPickupConfirmActivity.class.getName(), next.getComponent().getClassName());

        Activity pickup = Robolectric.buildActivity(VendorPickupConfirmActivity.class, next).setup().get();
        assertTrue(Start.describe(pickup) + backend.requests() + PartnerApp.listState(pickup), PartnerApp.waitFor(() ->
                Start.texts(pickup.getWindow().getDecorView()).contains("Bananas (bunch) (2)"), 30));
        pickup.findViewById(R.id.confirmButton).performClick();
        PartnerApp.confirmDialog();
        assertTrue(Start.describe(pickup), PartnerApp.waitFor(() -> PartnerApp.fragmentTexts(pickup,
                PickupConfirmSuccessFragment.class, null, null).size() > 0, 30));
        assertEquals("Pickedup [Pickedup, Pickedup]", backend.orderState("order-demo-1"));
        assertEquals("Transacted [Transacted]", backend.orderState("order-sam-1"));
    }
}
