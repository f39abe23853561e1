package com.belvevex.android.v2.vendor.fragments.saleitems;

import android.app.Activity;
import android.view.MotionEvent;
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

import java.util.List;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** V2: the partner's for-sale lists show the store's items by state; search finds them by name, and closing it lists all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")   // a tall screen: every row of the list is laid out
public class VendorSaleItemsFragmentTest {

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
     * Returns the texts of the VendorSaleItemsFragment whose provider_id argument equals
     * providerId; callers pass "Actvie" and "Inactvie" as they stand.
     */
    static List<String> page(Activity main, String providerId) {
        return PartnerApp.fragmentTexts(main, VendorSaleItemsFragment.class, "provider_id", providerId);
    }

    @Test
    public void listsItemsByStateAndSearchFindsByName() throws Exception {
        Activity main = PartnerApp.signIn();
        // Both lists load on their own, so the wait lasts until each holds an item known to be in
        // it.
        boolean loaded = PartnerApp.waitFor(() -> page(main, "Actvie").contains("Bananas (bunch)")
                && page(main, "Inactvie").contains("Aged cheddar 400 g"), 30);
        assertTrue(Start.describe(main), loaded);

        List<String> active = page(main, "Actvie");
        // headingOf gives the section heading listed above the item, so each assertion checks the
        // item's state section.
        assertEquals("Live", PartnerApp.headingOf(active, "Bananas (bunch)"));
        assertEquals("Sold out", PartnerApp.headingOf(active, "Milk 2% 4 L"));
        assertEquals("Expired", PartnerApp.headingOf(active, "Blueberry muffins (4)"));
        assertFalse(active.contains("Aged cheddar 400 g"));
        assertFalse(active.contains("Vegetable soup 900 ml"));   // for donation, not for sale
        assertFalse(page(main, "Inactvie").contains("Bananas (bunch)"));

        HomeSearchView search = main.findViewById(R.id.vendorSaleSearchInput);
        search.setText("yogurt");
        // Setting the text alone does not search; the search runs on the editor's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Bananas disappearing shows the search results have replaced the full list.
        assertTrue(Start.describe(main), PartnerApp.waitFor(() -> !page(main, "Actvie").contains("Bananas (bunch)"), 30));
        assertTrue(page(main, "Actvie").contains("Greek yogurt 750 g"));

        // The close icon (shown while the field has focus, at its right end) clears the search.
        search.requestFocus();
        // A single ACTION_UP one pixel left of the field's right edge lands on the close icon; the
        // field must have focus first, or the icon is not shown.
        search.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, search.getRight() - 1, 1, 0));
        assertTrue(Start.describe(main), PartnerApp.waitFor(() -> page(main, "Actvie").contains("Bananas (bunch)"), 30));
    }
}
