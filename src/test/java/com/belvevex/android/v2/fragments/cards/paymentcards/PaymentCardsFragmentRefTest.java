/*
 * Reaches the payment cards screen in two ways, from the drawer menu and from the checkout's EBT
 * card row, for a user seeded with a credit card and an EBT card. The balance check hands off to
 * EbtPinPage. A PIN of 1234 ends in a BalanceDialog, while 9999 ends in a toast and no dialog.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.fragments.EbtPinPage;
import com.belvevex.android.v2.fragments.cards.ShadowStripeConnectionFactory;
import com.belvevex.android.v2.fragments.cards.checkout.ui.Checkout;
import com.belvevex.android.v2.fragments.cards.checkout.ui.CheckoutConfirmationFragment;
import com.belvevex.android.v2.fragments.menu.MenuScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J18: the menu's payment cards screen lists the credit and the EBT card; checking the EBT balance goes through the
 * provider's PIN page: the right PIN shows the balance dialog; from the checkout's EBT row, a wrong PIN shows the
 * code's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowStripeConnectionFactory.class}, qualifiers = "w411dp-h891dp")
public class PaymentCardsFragmentRefTest extends SignedInMainTest {

    // Seeds the user with both cards and a cart at the EBT store, expands checkout's payment
    // section and taps its EBT card to open the cards screen.
    static PaymentCardsFragmentRef openFromCheckout(String email) throws Exception {
        backend.createUser(email, "Secret123", "Liv", "Moe");
        backend.addCard(email, "4242424242424242", 12, 2030);
        backend.addEbtCard(email, "5077031234567890");
        MainActivity main = MainScreen.open(backend, email, "Secret123", 42.9145, -78.8768);
        Checkout.fillCart(backend, "store-buffalo", "item-bf-apples", 2, "item-bf-sandwich", 1);
        CheckoutConfirmationFragment checkout = Checkout.open(main, backend, "store-buffalo");
        AuthScreens.tap(checkout, R.id.paymentMethodTitle);
        AuthScreens.tap(checkout, R.id.ebtCard);
        PaymentCardsFragmentRef cards = AuthScreens.awaitFragment(main, PaymentCardsFragmentRef.class);
        // The EBT number is shown masked but for its last four digits, and waiting for it means
        // the list has loaded.
        assertTrue(Start.describe(main), Checkout.waitFor(main, "************7890"));
        return cards;
    }

    @Test
    public void theMenusCardsListBothKindsAndTheRightPinShowsTheEbtBalance() throws Exception {
        // Same seeding as openFromCheckout, but here the screen is opened from the drawer's
        // payment cards entry.
        backend.createUser("liv.moe@example.com", "Secret123", "Liv", "Moe");
        backend.addCard("liv.moe@example.com", "4242424242424242", 12, 2030);
        backend.addEbtCard("liv.moe@example.com", "5077031234567890");
        MainActivity main = MainScreen.open(backend, "liv.moe@example.com", "Secret123", 42.9145, -78.8768);
        MenuScreens.open(main, R.id.paymentCards, PaymentCardsFragmentRef.class);
        PaymentCardsFragmentRef cards = AuthScreens.awaitFragment(main, PaymentCardsFragmentRef.class);
        assertTrue(Start.describe(main), Checkout.waitFor(main, "************7890"));
        // Both cards are listed: the EBT card masked, and the credit card by its last four digits.
        assertTrue(Start.describe(main), Checkout.waitFor(main, "4242"));

        AuthScreens.tap(cards, R.id.checkEBTBalance);
        // The PIN the provider's page accepts, as in the checkout tests.
        EbtPinPage.enter(main, "1234");

        BalanceDialog balance = AuthScreens.awaitFragment(main, BalanceDialog.class);
        // The texts of every view in the dialog are joined so that each amount is found wherever
        // it sits; 150.00 and 40.00 are the SNAP and EBT cash balances that checkout also shows.
        String shown = String.join(" ", Start.texts(balance.requireView()));
        assertTrue(shown, shown.contains("150.00"));
        assertTrue(shown, shown.contains("40.00"));
    }

    @Test
    public void aWrongPinShowsTheError() throws Exception {
        PaymentCardsFragmentRef cards = openFromCheckout("ola.moe@example.com");
        MainActivity main = (MainActivity) cards.requireActivity();

        AuthScreens.tap(cards, R.id.checkEBTBalance);
        // Any PIN other than the accepted one ends the PIN session.
        EbtPinPage.enter(main, "9999");

        // The failure reaches the user only as this toast, and no BalanceDialog is added to the
        // activity.
        assertTrue(AuthScreens.waitFor(() -> "Ebt pin code session cancelled".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(0, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BalanceDialog).count());
    }
}
