package com.belvevex.android.v2.vendor.fragments.pickups;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.belvevex.android.PartnerApp;
import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.v2.activities.BaseActivity;
import com.belvevex.android.v2.rest.RestFactory;
import com.belvevex.android.v2.rest.models.OrdersDetail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertTrue;

/**
 * V4: the partner refunds an item of a customer's bag. Nothing in the tree opens the refund screen; here it is
 * shown in a screen with the container it swaps its success page into, with the bag's details as the
 * partner app loads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PickupRefundFragmentTest {

    static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = PartnerApp.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        PartnerApp.stop(backend);
    }

    /** A partner screen holding the refund screen's container. */
    public static class Host extends BaseActivity {
        /**
         * Host has no layout of its own: its only view is the container created here.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The id must be R.id.container, because the test adds the refund fragment there and
            // later looks for the success fragment there.
            container.setId(R.id.container);
            setContentView(container);
        }
    }

    @Test
    public void refundsAnItemOfTheBag() throws Exception {
        // The partner is signed in before the order details are loaded through the app's REST
        // client.
        PartnerApp.signIn();
        // execute() runs the request synchronously, so the details are ready before the fragment
        // is built.
        ArrayList<OrdersDetail> details = RestFactory.getInstance().getClient().getOrderDetails("order-demo-1")
                .execute().body().getOrdersDetails();
        // setup() takes the activity through create, start and resume, so the fragment transaction
        // below runs on a live activity.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PickupRefundFragment.Companion.newInstance(details, "Demo Shopper", "bruised"))
                .commitNow();
        RecyclerView rows = host.findViewById(R.id.pickupItemsView);
        // The rows are bound asynchronously; two children means both of the order's items are
        // shown.
        assertTrue(Start.describe(host), PartnerApp.waitFor(() -> rows.getChildCount() == 2, 10));
        assertTrue(Start.texts(rows).contains("Bananas (bunch) (2)"));

        ((EditText) rows.getChildAt(0).findViewById(R.id.editRefundView)).setText("2");
        assertTrue(host.findViewById(R.id.confirmButton).isEnabled());
        host.findViewById(R.id.confirmButton).performClick();
        PartnerApp.confirmDialog();
        assertTrue(backend.orderState("order-demo-1"), PartnerApp.waitFor(() ->
                backend.orderState("order-demo-1").equals("Transacted [Refunded, Transacted]"), 30));
        // The swap to the success page happens after the backend replies, so it is waited for.
        assertTrue(Start.describe(host), PartnerApp.waitFor(() -> host.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof PickupConfirmSuccessFragment, 10));
    }
}
