/*
 * Signs in a user who has one seeded order, waits for the pickups tab's badge to appear on the
 * bottom navigation, then switches to the savings tab and checks the two saved amounts. seed runs
 * once for the class, before any sign-in.
 */
package com.belvevex.android.v2.fragments;

import android.widget.TextView;

import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.presentation.ui.guest.ShadowSupportMapFragment;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J23: the savings tab shows the user's metrics from the backend (user/metrics); the pickups tab's badge counts the
 * user's orders waiting for pickup (orders/count).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowSupportMapFragment.class}, qualifiers = "w411dp-h891dp")
public class SavingsFragmentTest extends SignedInMainTest {

    @BeforeClass
    public static void seed() {
        backend.createUser("sam.saver@example.com", "Secret123", "Sam", "Saver");
        // A single order with a quantity of 2; the badge counts orders, not units, so it is
        // expected to read 1.
        backend.placeOrder("sam.saver@example.com", "item-qw-bread", 2);
    }

    @Test
    public void theSavingsTabShowsTheUsersMetricsAndThePickupsBadgeCountsTheOrders() throws Exception {
        MainActivity main = MainScreen.open(backend, "sam.saver@example.com", "Secret123", 43.6490, -79.3960);
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationBar);
        // The badge is null until the count has arrived, so the test waits up to 20 s for it to
        // exist before reading it.
        assertTrue(AuthScreens.waitFor(() -> tabs.getBadge(R.id.action_pickups) != null, 20));
        BadgeDrawable badge = tabs.getBadge(R.id.action_pickups);
        assertTrue(badge.isVisible());
        assertEquals(1, badge.getNumber());

        // setSelectedItemId selects the tab the same way a tap on it would.
        tabs.setSelectedItemId(R.id.action_savings);
        AuthScreens.awaitFragment(main, SavingsFragment.class);
        TextView saved = main.findViewById(R.id.saved);
        // Waiting for non-empty text makes sure the assertion compares the loaded amount rather
        // than an empty field.
        assertTrue(AuthScreens.waitFor(() -> saved.getText().length() > 0, 20));
        // Two sourdough loaves at 2.99 instead of 5.99.
        assertEquals("$6.00", saved.getText().toString());
        // The expected yearly figure, $72.00, is twelve times the $6.00 saved above.
        assertEquals("$72.00", ((TextView) main.findViewById(R.id.savedYear)).getText().toString());
    }
}
