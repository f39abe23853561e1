package com.belvevex.android.v2.vendor.fragments.saleorders;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;

import com.belvevex.android.PartnerApp;
import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.v2.views.HomeSearchView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** V3: the partner's orders list shows the customers' bags awaiting pickup; search finds them by name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")   // a tall screen: every row of the list is laid out
public class VendorSaleOrdersFragmentTest {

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

    /**
     * Returns the texts of the VendorSaleOrdersFragment, with no argument filter.
     */
    static List<String> orders(Activity main) {
        return PartnerApp.fragmentTexts(main, VendorSaleOrdersFragment.class, null, null);
    }

    @Test
    public void listsOrdersAndSearchFindsByCustomer() throws Exception {
        Activity main = PartnerApp.signIn();
        PartnerApp.openOrdersTab(main);
        // The list loads asynchronously, so the wait lasts until both customers are listed.
        boolean loaded = PartnerApp.waitFor(() -> orders(main).contains("Demo Shopper") && orders(main).contains("Sam Rivera"), 30);
        assertTrue(Start.describe(main), loaded);
        // the list pages on until a page comes back empty (bags/page/2), then shows each bag once
        assertTrue(PartnerApp.waitFor(() -> backend.requests().stream().anyMatch(r -> r.contains("bags/page/2/")), 30));
        // A condition that is never true makes waitFor pause for its whole limit of 1, so any late
        // page can land before the rows are counted.
        PartnerApp.waitFor(() -> false, 1);
        // Exactly one row: a bag added again from a later page would raise the count to 2.
        assertEquals(Start.describe(main), 1, Collections.frequency(orders(main), "Demo Shopper"));

        HomeSearchView search = main.findViewById(R.id.vendorSaleSearchInput);
        search.setText("Sam");
        // The search runs on the editor's search action, not on the text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Demo Shopper dropping out shows the results have replaced the full list.
        assertTrue(Start.describe(main), PartnerApp.waitFor(() -> !orders(main).contains("Demo Shopper"), 30));
        assertTrue(orders(main).contains("Sam Rivera"));
    }
}
