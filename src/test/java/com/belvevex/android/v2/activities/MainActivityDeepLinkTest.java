/*
 * Opens MainActivity for a seeded user through MainScreen and then feeds it deep links by hand.
 * follow() first delivers a new intent to the running activity, then passes an mParticle
 * attribution result carrying the link value, and waits for the matching fragment. In the first
 * test every link is followed in the same activity, so each screen replaces the one before it.
 * @After signs the user out and empties CartManager's cart, clearing its store id, because the
 * cart test fills it.
 */
package com.belvevex.android.v2.activities;

import android.content.Intent;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.belvevex.android.R;
import com.belvevex.android.mParticle.FFMParticle;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.presentation.ui.guest.ShadowSupportMapFragment;
import com.belvevex.android.v2.fragments.SavingsFragment;
import com.belvevex.android.v2.fragments.StoresMapFragment;
import com.belvevex.android.v2.fragments.menu.ReceiptsFragment;
import com.belvevex.android.v2.fragments.menu.RewardsFragmentV2;
import com.belvevex.android.v2.manager.CartManager;
import com.belvevex.android.v2.rest.models.FoodBaseData;
import com.belvevex.android.v3.shopper.fragments.pickups.PickupsFragment;
import com.belvevex.android.v2.views.FFDrawerLayout;
import com.belvevex.android.v3.shopper.fragments.rewardhistory.RewardsHistoryFragment;
import com.mparticle.AttributionResult;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.belvevex.android.v2.fragments.FoodDetailsFragmentTest.drawUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J24: each deep_link_value the app handles, delivered as mParticle's attribution result while MainActivity runs (the
 * link's intent reaches the activity), opens its screen. Back with the drawer menu open closes the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowSupportMapFragment.class}, qualifiers = "w411dp-h891dp")
public class MainActivityDeepLinkTest extends SignedInMainTest {

    @BeforeClass
    public static void seed() {
        // Created once for the class, and both tests sign in as this user.
        backend.createUser("dina.link@example.com", "Secret123", "Dina", "Link");
    }

    @After
    public void signOut() {
        AuthScreens.signOut();
        // The cart comes from CartManager's companion, not from the activity, so closing the
        // activity does not empty it.
        CartManager.Companion.getCartInstance().clearCart();
        CartManager.Companion.getCartInstance().setCurrentStoreId(null);
    }

    @Test
    public void eachDeepLinkValueOpensItsScreen() throws Exception {
        MainActivity main = MainScreen.open(backend, "dina.link@example.com", "Secret123", 43.6490, -79.3960);

        follow(main, "savings", SavingsFragment.class);
        follow(main, "pickups", PickupsFragment.class);
        follow(main, "receipts", ReceiptsFragment.class);
        follow(main, "rewards", RewardsFragmentV2.class);
        follow(main, "rewards_history", RewardsHistoryFragment.class);
        // The history screen's first page arrives before the next link replaces it.
        assertTrue(AuthScreens.waitFor(() -> backend.requests().stream().anyMatch(r -> r.contains("credits/history")), 10));
        // The condition never holds, so this only waits out its limit of 1, giving the history
        // response time to be handled before the next link replaces the screen.
        AuthScreens.waitFor(() -> false, 1);

        // With food in the cart, the cart link brings back the explore tab with the cart open.
        FoodBaseData bread = new FoodBaseData();
        bread.setId("item-qw-bread");
        bread.setStoreId("store-toronto-queen");
        bread.setName("Sourdough loaf");
        bread.setAvailableQty(6);
        bread.setDiscountedPrice(2.99f);
        bread.setOriginalPrice(5.99f);
        CartManager.Companion.getCartInstance().addFood(bread, 1);
        follow(main, "cart", StoresMapFragment.class);
        // The cart is a sliding panel, and the test waits with a limit of 10 for its state to
        // become EXPANDED instead of reading the state once.
        SlidingUpPanelLayout cart = main.findViewById(R.id.slidingCart);
        assertTrue(AuthScreens.waitFor(() -> cart.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED, 10));
    }

    @Test
    public void backClosesTheOpenDrawerOnTheExploreTab() throws Exception {
        MainActivity main = MainScreen.open(backend, "dina.link@example.com", "Secret123", 43.6490, -79.3960);
        FFDrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // The drawer is opened by calling the activity directly, and drawUntil keeps drawing until
        // the drawer reports it is open.
        main.openNavigation();
        assertTrue(drawUntil(main, () -> drawer.isDrawerOpen(Gravity.START)));

        // Back must close the drawer and leave the activity running, which the isFinishing check
        // after it confirms.
        main.onBackPressed();
        assertTrue(drawUntil(main, () -> !drawer.isDrawerOpen(Gravity.START)));
        assertFalse(main.isFinishing());
    }

    /** The link's intent reaches the running activity, then the attribution result arrives; waits for the screen. */
    private static void follow(MainActivity main, String value, Class<? extends Fragment> screen) throws Exception {
        // The intent only names MainActivity and carries no link data, and the link value itself
        // arrives in the attribution result that follows.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, new Intent(main, MainActivity.class));
        FFMParticle.Companion.getInstance().onResult(new AttributionResult()
                .setParameters(new JSONObject().put(FFMParticle.DEEP_LINK_VALUE_KEY, value)));
        // Waits for the given fragment class to appear in the activity, which is how each link is
        // confirmed.
        AuthScreens.awaitFragment(main, screen);
    }
}
