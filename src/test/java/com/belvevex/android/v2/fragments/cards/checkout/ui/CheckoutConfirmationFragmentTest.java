package com.belvevex.android.v2.fragments.cards.checkout.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.fragments.EbtPinPage;
import com.belvevex.android.v2.fragments.cards.ShadowStripeConnectionFactory;
import com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J13: checkout of a two-item cart shows the stand-in's summary; paying with the card opens the order confirmation
 * and the stand-in holds the order; paying partly by EBT goes through the provider's PIN pages (a wrong PIN cancels
 * the EBT payment); a declined card shows the purchase error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowStripeConnectionFactory.class}, qualifiers = "w411dp-h891dp")
public class CheckoutConfirmationFragmentTest extends SignedInMainTest {

    @Test
    public void payingForTwoItemsWithTheCardOpensTheOrderConfirmation() throws Exception {
        backend.createUser("pia.holm@example.com", "Secret123", "Pia", "Holm");
        backend.addCard("pia.holm@example.com", "4242424242424242", 12, 2030);
        MainActivity main = MainScreen.open(backend, "pia.holm@example.com", "Secret123", 43.6487, -79.3962);
        Checkout.fillCart(backend, "store-toronto-queen", "item-qw-bananas", 2, "item-qw-flowers", 1);

        CheckoutConfirmationFragment checkout = Checkout.open(main, backend, "store-toronto-queen");
        AuthScreens.tap(checkout, R.id.orderDetailsTitle);      // the order and payment sections start collapsed
        AuthScreens.tap(checkout, R.id.paymentMethodTitle);
        // subtotal 2 x 0.99 + 6.50 = 8.48; the flowers are taxed 13%: total 9.33, with the Canadian store's tax line
        assertTrue(Start.describe(main), Checkout.waitFor(main, "$8.48"));
        RecyclerView taxes = checkout.requireView().findViewById(R.id.taxRecyclerView);
        assertTrue(AuthScreens.waitFor(() -> taxes.isShown() && taxes.getAdapter() != null && taxes.getAdapter().getItemCount() == 1, 10));
        assertTrue(Start.describe(main), Checkout.waitFor(main, "$9.33"));
        assertTrue(Start.describe(main), Checkout.waitFor(main, "**** **** **** 4242"));

        AuthScreens.tap(checkout, R.id.purchase);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AuthScreens.awaitFragment(main, OrderConfirmationFragment.class);
        assertEquals(1, backend.ordersOf("pia.holm@example.com").size());
        assertTrue(backend.ordersOf("pia.holm@example.com").get(0),
                backend.ordersOf("pia.holm@example.com").get(0).contains("Transacted 9.33 0.00 0.00"));
    }

    /** Checks out two items at the EBT store, paying the SNAP-eligible part by EBT, with this PIN at the payment. */
    static MainActivity payPartlyWithEbt(String email, String paymentPin) throws Exception {
        backend.createUser(email, "Secret123", "Ebba", "Dahl");
        backend.addCard(email, "4242424242424242", 12, 2030);
        backend.addEbtCard(email, "5077031234567890");
        MainActivity main = MainScreen.open(backend, email, "Secret123", 42.9145, -78.8768);
        // apples 2 x 2.49 (SNAP) + sandwich 3.99 with 8% tax: 9.29, of which 4.98 SNAP eligible
        Checkout.fillCart(backend, "store-buffalo", "item-bf-apples", 2, "item-bf-sandwich", 1);
        CheckoutConfirmationFragment checkout = Checkout.open(main, backend, "store-buffalo");
        assertTrue(Start.describe(main), Checkout.waitFor(main, "9.29"));
        AuthScreens.tap(checkout, R.id.paymentMethodTitle);

        AuthScreens.tap(checkout, R.id.purchase);           // "Next": the EBT card's PIN and balance first
        EbtPinPage.enter(main, "1234");
        assertTrue(Start.describe(main), Checkout.waitFor(main, "$150.00"));
        // while "Pay with EBT" is unticked, the SNAP and EBT cash rows are hidden; ticked, they show their balances
        View snapRow = checkout.requireView().findViewById(R.id.payBySnapLayout);
        View cashRow = checkout.requireView().findViewById(R.id.payByCashLayout);
        AuthScreens.tap(checkout, R.id.ebtPaymentCheckBox);
        assertFalse(snapRow.isShown() || cashRow.isShown());
        AuthScreens.tap(checkout, R.id.ebtPaymentCheckBox);
        assertTrue(Start.texts(snapRow).toString(), snapRow.isShown() && Start.texts(snapRow).contains("$150.00"));
        assertTrue(Start.texts(cashRow).toString(), cashRow.isShown() && Start.texts(cashRow).contains("$40.00"));
        AuthScreens.type(checkout, R.id.snapEbtInput, "4.98");
        // 4.98 SNAP and no EBT cash are below the 9.29 total: the shortfall message says so
        View shortfall = checkout.requireView().findViewById(R.id.snapAmountErrorMessage);
        assertTrue(Start.describe(main), Checkout.waitFor(main, "SNAP and EBT cash add up to less than your total"));
        assertTrue(shortfall.isShown());

        AuthScreens.tap(checkout, R.id.purchase);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EbtPinPage.enter(main, paymentPin);                 // the provider's PIN page of the payment
        return main;
    }

    @Test
    public void payingPartlyWithEbtChargesTheEbtCardAfterItsPin() throws Exception {
        MainActivity main = payPartlyWithEbt("ebba.dahl@example.com", "1234");

        AuthScreens.awaitFragment(main, OrderConfirmationFragment.class);
        String order = backend.ordersOf("ebba.dahl@example.com").get(0);
        assertTrue(order, order.contains("Transacted 4.31 4.98 0.00"));
    }

    @Test
    public void aWrongPinAtPaymentCancelsTheEbtPayment() throws Exception {
        MainActivity main = payPartlyWithEbt("alf.dahl@example.com", "0000");

        CheckoutConfirmationFragment checkout = AuthScreens.awaitFragment(main, CheckoutConfirmationFragment.class);
        assertTrue(AuthScreens.waitFor(() -> backend.ordersOf("alf.dahl@example.com").get(0).contains("Canceled"), 10));
        assertTrue(AuthScreens.waitFor(() -> checkout.requireView().findViewById(R.id.cancelPaymentCard).getVisibility() == android.view.View.VISIBLE, 10));
    }

    @Test
    public void aDeclinedCardShowsThePurchaseErrorAndPlacesNoOrder() throws Exception {
        backend.createUser("kim.vik@example.com", "Secret123", "Kim", "Vik");
        backend.addCard("kim.vik@example.com", "4000000000000002", 12, 2030);
        MainActivity main = MainScreen.open(backend, "kim.vik@example.com", "Secret123", 43.6487, -79.3962);
        Checkout.fillCart(backend, "store-toronto-queen", "item-qw-bananas", 2, "item-qw-flowers", 1);
        CheckoutConfirmationFragment checkout = Checkout.open(main, backend, "store-toronto-queen");

        AuthScreens.tap(checkout, R.id.purchase);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        PurchaseErrorDialogFragment error = AuthScreens.awaitFragment(main, PurchaseErrorDialogFragment.class);
        assertTrue(Start.texts(error.requireView()).toString(), Start.texts(error.requireView()).contains("Your card was declined."));
        assertTrue(backend.ordersOf("kim.vik@example.com").isEmpty());
    }
}
