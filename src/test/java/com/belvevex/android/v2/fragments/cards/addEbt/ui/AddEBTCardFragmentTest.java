/*
 * Signs in a user with a card saved but no EBT card, fills a cart for the Buffalo store, and opens
 * checkout. From the payment section's no-EBT-card row, the test types an EBT number into
 * AddEBTCardFragment and submits it. It passes when the form closes and checkout shows the new
 * card's last four digits.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.ui;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertTrue;

/**
 * J17: at checkout in a store that takes EBT, the EBT card number typed is registered with the provider and the
 * backend, and the checkout then shows that EBT card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowStripeConnectionFactory.class}, qualifiers = "w411dp-h891dp")
public class AddEBTCardFragmentTest extends SignedInMainTest {

    @Test
    public void anEbtCardAddedAtCheckoutIsShownThere() throws Exception {
        backend.createUser("tor.lie@example.com", "Secret123", "Tor", "Lie");
        // A regular card is saved as well, so checkout has a card to pay with while no EBT card
        // exists yet.
        backend.addCard("tor.lie@example.com", "4242424242424242", 12, 2030);
        // The device is placed at 42.9145, -78.8768, away from the Toronto point the other tests
        // use, for the store-buffalo checkout.
        MainActivity main = MainScreen.open(backend, "tor.lie@example.com", "Secret123", 42.9145, -78.8768);
        // The cart is filled directly in the backend with two apples and one sandwich from
        // store-buffalo.
        Checkout.fillCart(backend, "store-buffalo", "item-bf-apples", 2, "item-bf-sandwich", 1);
        CheckoutConfirmationFragment checkout = Checkout.open(main, backend, "store-buffalo");
        AuthScreens.tap(checkout, R.id.paymentMethodTitle);
        // The user has no EBT card yet, so the checkout shows this row, and tapping it opens the
        // add form.
        AuthScreens.tap(checkout, R.id.content_no_ebt_card_available);

        AddEBTCardFragment form = AuthScreens.awaitFragment(main, AddEBTCardFragment.class);
        // The last four digits, 7891, are what checkout shows once the card is added.
        AuthScreens.type(form, R.id.ebtNumber, "5077031234567891");
        AuthScreens.tap(form, R.id.addCardButton);

        // The form removes itself only after the card is registered, so waiting for it to leave is
        // what orders this step before the next check.
        assertTrue(Start.describe(main), AuthScreens.waitFor(() -> !form.isAdded(), 10));
        assertTrue(Start.describe(main), Checkout.waitFor(main, "**** **** **** 7891"));
    }
}
