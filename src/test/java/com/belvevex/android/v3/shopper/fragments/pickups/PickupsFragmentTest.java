/*
 * Seeds a shopper with eleven orders and follows the pickups tab through to a store's details,
 * using the backend and signed-in main screen of SignedInMainTest. The test opens the main screen
 * as that shopper and switches to the pickups tab. It checks each store row's unit count and then
 * the tab badge after a badge refresh. Tapping a store records an intent for PickupDetailsActivity
 * carrying the store's items. That activity is launched from the intent, and its navigation
 * controller is then checked from item details, back up, and on to store details. The row helper
 * polls a list until a row shows a given text.
 */
package com.belvevex.android.v3.shopper.fragments.pickups;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.presentation.ui.storedetails.StoreDetailsFragment;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.mvvm.GlobalViewModel;
import com.belvevex.android.v3.shopper.activities.PickupDetailsActivity;
import com.belvevex.android.v3.shopper.models.StorePickups;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.belvevex.android.presentation.ui.auth.AuthScreens.awaitFragment;
import static com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J20: after eleven orders at two stores (two pages), the pickups tab lists them by store (GET orders/{page}?statuses=
 * Transacted) with each store's item count and the badge count; a store opens PickupDetailsActivity (extra store_pickup_arg), an item its item details and
 * the store its store details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, qualifiers = "w411dp-h891dp")
public class PickupsFragmentTest extends SignedInMainTest {

    /**
     * Runs once, after SignedInMainTest's own class setup has provided the backend.
     */
    @BeforeClass
    public static void seed() {
        backend.createUser("pia.north@example.com", "Secret123", "Pia", "North");
        // One order holds 2 bread and 1 yogurt, so with the loop below the item-qw units add up to
        // 2 + 1 + 5 = 8 and the item-df units to 1 + 4 = 5, the per-store counts the test expects.
        backend.placeOrder("pia.north@example.com", "item-qw-bread", 2, "item-qw-yogurt", 1);
        backend.placeOrder("pia.north@example.com", "item-df-box", 1);
        // Nine single-unit orders: i = 0 to 4 order yogurt (5), and i = 5 to 8 order the df box
        // (4), for 11 orders in all.
        for (int i = 0; i < 9; i++) backend.placeOrder("pia.north@example.com", i < 5 ? "item-qw-yogurt" : "item-df-box", 1);
    }

    @Test
    public void pickupsTabListsTheOrdersByStoreAndOpensAStoreItsItemAndItsDetails() throws Exception {
        // Opens the main screen signed in as the seeded shopper at the given latitude and
        // longitude.
        MainActivity main = MainScreen.open(backend, "pia.north@example.com", "Secret123", 43.6490, -79.3960);
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationBar);
        tabs.setSelectedItemId(R.id.action_pickups);
        // The tab switch creates PickupsFragment asynchronously, so it is waited for before its
        // view is read.
        PickupsFragment pickups = awaitFragment(main, PickupsFragment.class);
        assertTrue(Start.describe(main), waitFor(main, "FreshCo Queen West") && waitFor(main, "Danforth Market"));
        RecyclerView list = pickups.requireView().findViewById(R.id.recyclerViewPickUps);
        // Each store row must list its unit count among its texts: 8 for FreshCo Queen West and 5
        // for Danforth Market.
        assertTrue(Start.texts(row(list, "FreshCo Queen West")).contains("8") && Start.texts(row(list, "Danforth Market")).contains("5"));

        // after a purchase the confirmation screen has the badge counted (GET orders/count)
        new ViewModelProvider(main).get(GlobalViewModel.class).updatePickupsBadge();
        // The badge appears only after the refresh completes, so it is polled; 11 is the number of
        // seeded orders.
        assertTrue(AuthScreens.waitFor(() -> {
            BadgeDrawable badge = tabs.getBadge(R.id.action_pickups);
            return badge != null && badge.getNumber() == 11;
        }, 10));

        // The click goes to the row's cvRoot view rather than the row itself.
        row(list, "FreshCo Queen West").findViewById(R.id.cvRoot).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(PickupDetailsActivity.class.getName(), details.getComponent().getClassName());
        StorePickups store = (StorePickups) details.getSerializableExtra(PickupDetailsActivity.STORE_PICKUP_ARG);
        // Two distinct items were ordered at this store (bread and yogurt), so the carried store
        // has two order items.
        assertEquals(2, store.getOrderItems().size());

        // The activity is built from the recorded intent, so it receives the store extra.
        PickupDetailsActivity activity = Robolectric.buildActivity(PickupDetailsActivity.class, details).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertTrue(Start.describe(activity), waitFor(activity, "Sourdough loaf") && waitFor(activity, "Greek yogurt 750 g"));

        RecyclerView items = activity.findViewById(R.id.pickupItemsView);
        // An item row opens the item-details destination inside the same activity.
        row(items, "Sourdough loaf").performClick();
        assertTrue(AuthScreens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.pickupItemDetailsFragment, 10));
        assertTrue(Start.describe(activity), waitFor(activity, "Sourdough loaf"));

        // navigateUp returns to the pickup info destination, where the store button lives.
        nav.navigateUp();
        assertTrue(AuthScreens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.pickupInfoFragment, 10));
        AuthScreens.tap(activity.findViewById(R.id.storeButton));
        assertTrue(AuthScreens.waitFor(() -> nav.getCurrentDestination().getId() == R.id.storeDetailsFragment, 10));
        assertNotNull(awaitFragment(activity, StoreDetailsFragment.class));
        // The address is checked in the full screen description rather than with waitFor.
        assertTrue(Start.describe(activity), waitFor(activity, "Directions") && Start.describe(activity).contains("600 Queen St W"));
    }

    /** The list row showing this text, waited for. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        // Up to 100 rounds, each sleeping 50 ms, after which the search gives up.
        for (int i = 0; i < 100; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                View child = list.getChildAt(c);
                if (Start.texts(child).contains(text)) return child;
            }
            // Each round runs idle() and sleeps so pending work can bind more rows before the
            // children are read again.
            GuestStoresMapFragmentTest.idle();
            Thread.sleep(50);
        }
        // Fails the test with the text it could not find.
        throw new AssertionError("no row with " + text);
    }
}
