/*
 * Signs in a user at a fixed point and checks the explore tab: the store pages are ordered by
 * distance, the radius label has the expected form, and a store's items open and close. Zooming
 * the map out brings up the search button, and searching lists a farther store using the radius
 * shown. The second test taps the nearest store's page twice to reach its details, then closes
 * them. Both tests use the same user, created once by seed, and the same device point.
 */
package com.belvevex.android.v2.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.presentation.ui.guest.ShadowSupportMapFragment;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.views.BlockingSlideUpPanel;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * J10: signed in, MainActivity opens on the explore tab: the stores in the map's area around the device nearest
 * first, the area's radius, the nearest store's items; zooming the map out and searching the area lists more stores.
 * J11: a store's page tapped again opens the store's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowSupportMapFragment.class}, qualifiers = "w411dp-h891dp")
public class StoresMapFragmentTest extends SignedInMainTest {

    @BeforeClass
    public static void seed() {
        backend.createUser("nora.explorer@example.com", "Secret123", "Nora", "Explorer");
    }

    @Test
    public void exploreListsTheStoresAroundWithTheRadiusAndItemsAndAWiderAreaListsMore() throws Exception {
        MainActivity main = MainScreen.open(backend, "nora.explorer@example.com", "Secret123", 43.6490, -79.3960);
        // Square One Grocer is the farthest store listed at first, so waiting for it means the
        // list is complete before its order is read.
        assertTrue(Start.describe(main), waitFor(main, "Square One Grocer"));
        List<String> pages = Start.texts(main.findViewById(R.id.recycler_view_stores));
        // The store pages are expected nearest first: FreshCo Queen West, then Danforth Market,
        // then Square One Grocer.
        assertTrue(pages.toString(), pages.indexOf("FreshCo Queen West") < pages.indexOf("Danforth Market"));
        assertTrue(pages.toString(), pages.indexOf("Danforth Market") < pages.indexOf("Square One Grocer"));
        // Elmwood Foods lies outside the first area; it appears only after the wider search
        // further down.
        assertFalse(pages.toString(), pages.contains("Elmwood Foods"));
        String radius = ((TextView) main.findViewById(R.id.radiusTextView)).getText().toString();
        // The label is digits, possibly with commas, followed by a unit, for example "12 mi".
        assertTrue(radius, radius.matches("[\\d,]+ (mi|km)"));

        // The nearest store's page opens its items; the arrow closes them again.
        GuestStoresMapFragmentTest.openStore(main);
        assertTrue(Start.describe(main), waitFor(main, "Bananas (bunch)"));
        RecyclerView stores = main.findViewById(R.id.recycler_view_stores);
        assertTrue(Start.texts(stores).contains("Sourdough loaf"));
        main.findViewById(R.id.arrowDownImageView).performClick();
        BlockingSlideUpPanel store = main.findViewById(R.id.slidingStore);
        // drawUntil is needed here because the panel only changes state as frames are drawn.
        assertTrue(FoodDetailsFragmentTest.drawUntil(main, () -> store.getPanelState() == PanelState.COLLAPSED));

        // The user zooms the map out: the radius grows, and searching this area lists the farther store too.
        ShadowSupportMapFragment.lastMap().zoomByUser(7f);
        View search = main.findViewById(R.id.search_stores_button);
        assertTrue(Start.describe(main), AuthScreens.waitFor(() -> search.getVisibility() == View.VISIBLE, 10));
        String wider = ((TextView) main.findViewById(R.id.radiusTextView)).getText().toString();
        // Zooming out must change the radius label.
        assertNotEquals(radius, wider);
        assertTrue(((TextView) search).getText().toString(), ((TextView) search).getText().toString()
                .startsWith("Search within " + wider.replace(" ", "")));
        search.performClick();
        assertTrue(Start.describe(main), waitFor(main, "Elmwood Foods"));
        // The distance the backend received, with " mi" added, must equal the label, so the search
        // uses the radius shown on screen, in miles.
        assertEquals(wider, GuestStoresMapFragmentTest.searchedDistance(backend) + " mi");
    }

    @Test
    public void aStoreTappedAgainOpensItsDetailsAndCloseReturnsToTheMap() throws Exception {
        MainActivity main = MainScreen.open(backend, "nora.explorer@example.com", "Secret123", 43.6490, -79.3960);
        assertTrue(Start.describe(main), waitFor(main, "FreshCo Queen West"));
        GuestStoresMapFragmentTest.openStore(main);
        assertTrue(Start.describe(main), waitFor(main, "Bananas (bunch)"));
        // The store's page is already open, so this second tap opens the store's details, which
        // show its phone number.
        GuestStoresMapFragmentTest.openStore(main);
        assertTrue(Start.describe(main), waitFor(main, "+1 416-555-0101"));
        assertTrue(Start.describe(main), Start.describe(main).contains("600 Queen St W"));

        main.findViewById(R.id.close).performClick();
        // Waits up to 10 s for the details fragment to disappear from the description and for the
        // store list to be back in the view tree.
        assertTrue(Start.describe(main), AuthScreens.waitFor(() -> !Start.describe(main).contains("StoreDetailsFragment")
                && main.findViewById(R.id.recycler_view_stores) != null, 10));
    }
}
