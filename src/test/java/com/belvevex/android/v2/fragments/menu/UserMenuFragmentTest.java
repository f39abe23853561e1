/*
 * Checks the signed-in drawer menu. The test opens it from the map's menu button and waits until
 * the profile's first name and email appear in the menu container. It then visits six entries
 * through open, which reopens the drawer, taps the entry, waits for that entry's fragment and
 * waits for the drawer to close. It ends with help starting an activity. Location services and the
 * map fragment are shadowed in the config.
 */
package com.belvevex.android.v2.fragments.menu;

import android.view.Gravity;

import androidx.fragment.app.Fragment;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.presentation.ui.guest.ShadowSupportMapFragment;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsFragmentRef;
import com.belvevex.android.v2.fragments.menu.developersettings.DeveloperSettingsFragment;
import com.belvevex.android.v2.fragments.menu.settings.ui.SettingsFragment;
import com.belvevex.android.v2.views.FFDrawerLayout;
import com.belvevex.android.v3.shopper.fragments.pickups.PickupsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.belvevex.android.v2.fragments.FoodDetailsFragmentTest.drawUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The drawer menu (MainActivity's UserMenuFragment) opens from the map's menu button, shows who is signed in, and
 * each entry opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowSupportMapFragment.class}, qualifiers = "w411dp-h891dp")
public class UserMenuFragmentTest extends SignedInMainTest {

    // Seeds the single user once for the class.
    @BeforeClass
    public static void seed() {
        backend.createUser("mia.menu@example.com", "Secret123", "Mia", "Menu");
    }

    @Test
    public void theMenuOpensFromTheMapAndItsEntriesOpenTheirScreens() throws Exception {
        MainActivity main = MainScreen.open(backend, "mia.menu@example.com", "Secret123", 43.6490, -79.3960);
        FFDrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        main.findViewById(R.id.menu).performClick();
        // drawUntil keeps the UI drawing until the drawer reports open at START, because the
        // drawer opens over time rather than at once.
        assertTrue(drawUntil(main, () -> drawer.isDrawerOpen(Gravity.START)));
        // Opening the drawer asks for the user's profile, which the menu shows.
        assertTrue(Start.describe(main), AuthScreens.waitFor(() -> {
            // Start.texts gathers the menu's texts; both the first name and the email must be
            // among them before the wait ends.
            List<String> menu = Start.texts(main.findViewById(R.id.menuContainerId));
            return menu.contains("Mia") && menu.contains("mia.menu@example.com");
        }, 10));

        // Each open call leaves the drawer closed and reopens it itself, so the entries can follow
        // one another in this order.
        open(main, R.id.paymentCards, PaymentCardsFragmentRef.class);
        open(main, R.id.settings, SettingsFragment.class);
        open(main, R.id.developerSettings, DeveloperSettingsFragment.class);
        open(main, R.id.pickUps, PickupsFragment.class);
        open(main, R.id.receipts, ReceiptsFragment.class);
        open(main, R.id.rewards, RewardsFragmentV2.class);

        // Help opens the help centre (or the FAQ page) over the app.
        main.openNavigation();
        // Help is clicked after openNavigation without waiting for the drawer, because only a
        // started activity is checked.
        main.findViewById(R.id.help).performClick();
        // awaitStarted gives the next started intent, or null once its limit of 10 runs out.
        assertNotNull(AuthScreens.awaitStarted(main, 10));
    }

    /** Opens the drawer, taps the entry and waits for its screen; the drawer closes. */
    private static void open(MainActivity main, int entry, Class<? extends Fragment> screen) throws Exception {
        FFDrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // Uses the activity's own openNavigation rather than the menu button, which belongs to the
        // map screen.
        main.openNavigation();
        assertTrue(drawUntil(main, () -> drawer.isDrawerOpen(Gravity.START)));
        AuthScreens.tap(main.findViewById(entry));
        AuthScreens.awaitFragment(main, screen);
        // Asserting that the drawer is closed means the next call's open check really starts from
        // a closed drawer.
        assertTrue(drawUntil(main, () -> !drawer.isDrawerOpen(Gravity.START)));
    }
}
