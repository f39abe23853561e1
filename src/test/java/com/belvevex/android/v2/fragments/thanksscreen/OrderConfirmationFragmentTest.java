/*
 * Runs a purchase end to end and checks the confirmation screen. A user with a saved card fills a
 * cart at one store with two of one item and one of another, opens checkout, and confirms the
 * purchase in its alert dialog. The test then takes the order number from the backend and waits
 * for it and both item names on screen. It also checks that the cart is empty and that the EBT and
 * frozen sections are hidden. Tapping the pickup row must select the pickups tab; Stripe's
 * connection factory is shadowed in the config.
 */
package com.belvevex.android.v2.fragments.thanksscreen;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.fragments.cards.ShadowStripeConnectionFactory;
import com.belvevex.android.v2.fragments.cards.checkout.ui.Checkout;
import com.belvevex.android.v2.fragments.cards.checkout.ui.CheckoutConfirmationFragment;
import com.belvevex.android.v2.manager.CartManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J19: after paying, the order confirmation shows the order number and the items bought, the cart is empty, and
 * its pickup row opens the pickups tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowStripeConnectionFactory.class}, qualifiers = "w411dp-h891dp")
public class OrderConfirmationFragmentTest extends SignedInMainTest {

    @Test
    public void theConfirmationListsTheOrderAndLeadsToPickups() throws Exception {
        backend.createUser("siv.aas@example.com", "Secret123", "Siv", "Aas");
        // A saved card lets checkout pay without entering one.
        backend.addCard("siv.aas@example.com", "4242424242424242", 12, 2030);
        MainActivity main = MainScreen.open(backend, "siv.aas@example.com", "Secret123", 43.6487, -79.3962);
        // Quantities follow their items: 2 of the first and 1 of the second.
        Checkout.fillCart(backend, "store-toronto-queen", "item-qw-bananas", 2, "item-qw-yogurt", 1);
        CheckoutConfirmationFragment checkout = Checkout.open(main, backend, "store-toronto-queen");
        // Purchase opens a confirmation dialog, whose positive button places the order.
        AuthScreens.tap(checkout, R.id.purchase);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        OrderConfirmationFragment done = AuthScreens.awaitFragment(main, OrderConfirmationFragment.class);
        // The order number is the first space-separated token of the first order the backend lists
        // for this user.
        String number = backend.ordersOf("siv.aas@example.com").get(0).split(" ")[0];
        assertTrue(Start.describe(main), Checkout.waitFor(main, number));
        assertTrue(Start.describe(main), Checkout.waitFor(main, "Bananas (bunch)"));
        assertTrue(Start.describe(main), Checkout.waitFor(main, "Greek yogurt"));
        // Paying must empty the shared cart instance.
        assertTrue(CartManager.Companion.getCartInstance().isCartEmpty());
        assertEquals(View.GONE, done.requireView().findViewById(R.id.lytEbtDetails).getVisibility());   // a Canadian store
        // isShown is false when the view or any of its parents is not visible.
        assertFalse(done.requireView().findViewById(R.id.frozenTittle).isShown());   // no frozen item in the order

        AuthScreens.tap(done, R.id.pickUpView);
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationBar);
        // The pickup row must switch the bottom bar's selection to the pickups item.
        assertEquals(R.id.action_pickups, tabs.getSelectedItemId());
    }
}
