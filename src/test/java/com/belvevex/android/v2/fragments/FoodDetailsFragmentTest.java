/*
 * Drives a signed-in MainActivity through the cart flow: it opens the nearest store, raises an
 * item's count on the details screen, and adds it to the cart. It then reads the sliding cart
 * panel's rows and totals, removes one unit, and tries to add an item from a second store. Order
 * matters: seed creates the user once for the class, while forgetLastRun and signOut clear shared
 * state around every test, because the cart lives in a static. drawUntil and tapItem are shared
 * helpers, and StoresMapFragmentTest also calls drawUntil.
 */
package com.belvevex.android.v2.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
import com.belvevex.android.v2.manager.CartManager;
import com.belvevex.android.v2.views.BlockingSlideUpPanel;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12: an item of the nearest store opens its details; two of it go into the cart, which shows the item and the
 * total; removing one updates both; an item of another store is refused while the cart holds the first store's food.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowSupportMapFragment.class}, qualifiers = "w411dp-h891dp")
public class FoodDetailsFragmentTest extends SignedInMainTest {

    // Runs once before any test in the class; the user must exist in the backend before
    // MainScreen.open signs in with the same email and password.
    @BeforeClass
    public static void seed() {
        backend.createUser("cara.cart@example.com", "Secret123", "Cara", "Cart");
    }

    @Before
    public void forgetLastRun() {
        // Before each test, this resets the state GuestStoresMapFragmentTest keeps in statics and
        // empties the cart, so a test never starts from what an earlier test left behind.
        GuestStoresMapFragmentTest.resetStatics();
        emptyCart();
    }

    @After
    public void signOut() {
        // An @After method runs even when the test fails, so the next test starts signed out and
        // with an empty cart.
        AuthScreens.signOut();
        emptyCart();
    }

    /** The app keeps one cart in a static, which outlives one test in Robolectric's class loader. */
    public static void emptyCart() {
        // Both the items and the current store id are reset; clearing only the items would leave
        // the cart tied to the last store.
        CartManager.Companion.getCartInstance().clearCart();
        CartManager.Companion.getCartInstance().setCurrentStoreId(null);
    }

    @Test
    public void twoOfAnItemGoIntoTheCartRemovingOneUpdatesItAndAnotherStoresItemIsRefused() throws Exception {
        // Signs in the seeded user with the device at 43.6490, -79.3960; which stores are listed,
        // and in what order, depends on this point.
        MainActivity main = MainScreen.open(backend, "cara.cart@example.com", "Secret123", 43.6490, -79.3960);
        // waitFor returns false on timeout rather than throwing, so the assertion's message,
        // Start.describe of the activity, is what a failure shows.
        assertTrue(Start.describe(main), waitFor(main, "Danforth Market"));
        GuestStoresMapFragmentTest.openStore(main);
        // After the store is opened its items are listed, so the wait looks for an item name
        // rather than a store name.
        assertTrue(Start.describe(main), waitFor(main, "Bananas (bunch)"));

        tapItem(main, "Bananas (bunch)");
        AuthScreens.awaitFragment(main, FoodDetailsFragment.class);
        // One tap of plus moves the counter from 1 to 2, as the next assertion checks.
        AuthScreens.tap(main.findViewById(R.id.plus));
        assertEquals("2", ((TextView) main.findViewById(R.id.counter)).getText().toString());
        AuthScreens.tap(main.findViewById(R.id.addToCart));

        assertTrue(Start.describe(main), waitFor(main, "2 items"));
        SlidingUpPanelLayout cartPanel = main.findViewById(R.id.slidingCart);
        // The panel only moves while frames are drawn, so drawUntil, not a plain waitFor, waits
        // for it to expand.
        AuthScreens.tap(main.findViewById(R.id.countViewCart));      // the count opens the cart
        assertTrue(drawUntil(main, () -> cartPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED));
        RecyclerView cart = main.findViewById(R.id.recyclerViewCart);
        List<String> inCart = Start.texts(cart);
        assertTrue(inCart.toString(), inCart.contains("Bananas (bunch)"));
        // The line price is 2 x 0.99 = $1.98; after minus it drops to $0.99.
        assertTrue(inCart.toString(), inCart.contains("$1.98"));
        // FreshCo Queen West takes no EBT: the totals row shows its subtotal and hides its SNAP eligible row.
        View total = cart.findViewHolderForAdapterPosition(1).itemView;
        // Position 1 is the totals row, directly after the single item row at position 0.
        assertTrue(total.findViewById(R.id.subtotal).isShown());
        assertFalse(total.findViewById(R.id.snapEligible).isShown());

        // The minus on the item row at position 0 lowers the bananas from 2 to 1, so the count
        // reads "1 item".
        AuthScreens.tap(cart.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.minus));
        assertTrue(Start.describe(main), waitFor(main, "1 item"));
        assertTrue(Start.texts(cart).toString(), Start.texts(cart).contains("$0.99"));
        AuthScreens.tap(main.findViewById(R.id.countViewCart));
        // A second tap on the count closes the cart panel again.
        assertTrue(drawUntil(main, () -> cartPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED));

        // Back on the map, the user picks the second store's pin and one of its items.
        AuthScreens.tap(main.findViewById(R.id.arrowDownImageView));
        BlockingSlideUpPanel store = main.findViewById(R.id.slidingStore);
        // Waits for the store panel to collapse so that the map and its markers are back before
        // one is clicked.
        assertTrue(drawUntil(main, () -> store.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED));
        // clickMarker returns whether a marker with that title was found and clicked.
        assertTrue(ShadowSupportMapFragment.lastMap().clickMarker("Danforth Market"));
        GuestStoresMapFragmentTest.openStore(main);
        assertTrue(Start.describe(main), waitFor(main, "Chicken thighs 1 kg"));
        tapItem(main, "Chicken thighs 1 kg");
        AuthScreens.awaitFragment(main, FoodDetailsFragment.class);
        AuthScreens.tap(main.findViewById(R.id.addToCart));

        // The refusal shows only as a toast; the cart list is then checked to be unchanged.
        assertEquals(main.getString(R.string.cart_other_store_refused), ShadowToast.getTextOfLatestToast());
        List<String> stillInCart = Start.texts(cart);
        assertTrue(stillInCart.toString(), stillInCart.contains("Bananas (bunch)"));
        assertFalse(stillInCart.toString(), stillInCart.contains("Chicken thighs 1 kg"));
    }

    /** Runs the main looper and draws frames (panels move as they are drawn) until the condition holds, up to 10 s. */
    public static boolean drawUntil(Activity activity, BooleanSupplier condition) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, and the decor view may not be laid
        // out yet, so each side is at least 1.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888));
        // Each of up to 200 rounds advances the looper clock by 16 ms (one frame), draws, checks
        // the condition, and then sleeps 20 ms of real time so that other threads can make
        // progress.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
            // The condition is checked after the draw, so a panel state reached by this frame
            // counts on this round.
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Taps the item's cell in the open store's list. */
    static void tapItem(MainActivity main, String name) {
        // Only attached child views are searched, so an item that is scrolled out of view is not
        // found.
        RecyclerView stores = main.findViewById(R.id.recycler_view_stores);
        for (int i = 0; i < stores.getChildCount(); i++) {
            View row = stores.getChildAt(i);
            // A row that shows the name but has no R.id.cell view is skipped.
            if (Start.texts(row).contains(name) && row.findViewById(R.id.cell) != null) {
                AuthScreens.tap(row.findViewById(R.id.cell));
                return;
            }
        }
        // The failure message lists every text in the list, so a missing or misspelled item is
        // easy to see.
        throw new AssertionError("no item " + name + ": " + Start.texts(stores));
    }
}
