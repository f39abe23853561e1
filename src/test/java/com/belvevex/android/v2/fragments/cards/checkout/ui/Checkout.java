package com.belvevex.android.v2.fragments.cards.checkout.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.v2.fragments.FoodDetailsFragmentTest;
import com.belvevex.android.v2.fragments.StoresMapFragment;
import com.belvevex.android.v2.manager.CartManager;
import com.belvevex.android.v2.rest.models.FoodBaseData;
import com.belvevex.android.v2.rest.models.Store;
import com.belvevex.android.v2.views.BlockingSlideUpPanel;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;


import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for checkout: fills the cart through CartManager with the stand-in's items and opens checkout on the
 * MainActivity through the cart's payment button.
 */
public final class Checkout {

    private Checkout() {
    }

    /** Puts each item (id, quantity, id, quantity, ...) of the stand-in's store into the app's cart. */
    public static void fillCart(BackendStandIn backend, String storeId, Object... idsAndQuantities) throws Exception {
        CartManager cart = CartManager.Companion.getCartInstance();
        cart.clearCart();
        cart.setCurrentStoreId(null);
        cart.clearPromoCode();
        for (int i = 0; i < idsAndQuantities.length; i += 2) {
            FoodBaseData food = item(backend, storeId, (String) idsAndQuantities[i]);
            assertTrue(cart.addFood(food, (Integer) idsAndQuantities[i + 1]));
        }
    }

    /** Opens checkout for the cart of the store and returns the screen once its summary shows. */
    public static CheckoutConfirmationFragment open(FragmentActivity main, BackendStandIn backend, String storeId)
            throws Exception {
        // The user closes the store's panel to reach the cart. (With the panel left open, StoresMapFragment's
        // isBackCanBePressed takes every back press to close it, so screens opened over checkout would not close.)
        StoresMapFragment map = AuthScreens.awaitFragment(main, StoresMapFragment.class);
        BlockingSlideUpPanel panel = map.requireView().findViewById(R.id.slidingStore);
        if (panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            AuthScreens.tap(map, R.id.arrowDownImageView);
            assertTrue(AuthScreens.waitFor(() -> panel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED, 10));
        }
        Store store = store(backend, storeId);
        // The map shows a cart filled behind its back once it resumes, as on a return from another screen.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(map, Lifecycle.State.STARTED).commitNow();
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(map, Lifecycle.State.RESUMED).commitNow();
        // The cart's header opens it; its payment button fetches the summary and opens checkout over the tabs.
        SlidingUpPanelLayout cart = map.requireView().findViewById(R.id.slidingCart);
        assertTrue(FoodDetailsFragmentTest.drawUntil(main, () -> cart.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED));
        AuthScreens.tap(map, R.id.countViewCart);
        assertTrue(FoodDetailsFragmentTest.drawUntil(main, () -> cart.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED));
        AuthScreens.tap(map, R.id.payment);
        CheckoutConfirmationFragment checkout = AuthScreens.awaitFragment(main, CheckoutConfirmationFragment.class);
        // loaded once the checkout's own store section names the store
        assertTrue(Start.describe(main), AuthScreens.waitFor(() -> Start.texts(checkout.requireView()).contains(store.getName()), 20));
        return checkout;
    }

    static FoodBaseData item(BackendStandIn backend, String storeId, String id) throws Exception {
        JsonObject list = get(backend, "/api/v1/item/list?store_id=" + storeId).getAsJsonObject("success");
        for (com.google.gson.JsonElement e : list.getAsJsonArray("items")) {
            if (id.equals(e.getAsJsonObject().get("_id").getAsString())) return new Gson().fromJson(e, FoodBaseData.class);
        }
        throw new AssertionError("no item " + id + " in " + storeId);
    }

    static Store store(BackendStandIn backend, String id) throws Exception {
        return new Gson().fromJson(get(backend, "/api/v1/store/" + id).get("success"), Store.class);
    }

    static JsonObject get(BackendStandIn backend, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestProperty("x-api-key", "test");
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Runs the main looper and draws until some visible text contains the part. */
    public static boolean waitFor(Activity activity, String part) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            View root = activity.getWindow().getDecorView();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888)));
            for (String t : Start.texts(root)) if (t.contains(part)) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
