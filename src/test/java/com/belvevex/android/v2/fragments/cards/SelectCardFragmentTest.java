/*
 * Exercises the card picker that opens from the checkout's payment section. The first test makes
 * one card the default, deletes an expired card after confirming, and returns the chosen card to
 * checkout. The second deletes the only card until the empty row shows, then refreshes after a
 * card is added in the backend. Results are checked both on screen and through backend.cardsOf, so
 * the backend's state confirms each action. row finds a card's row by the last four digits shown.
 */
package com.belvevex.android.v2.fragments.cards;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.fragments.cards.checkout.ui.Checkout;
import com.belvevex.android.v2.fragments.cards.checkout.ui.CheckoutConfirmationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J15: the checkout's card row lists the saved cards; tapping one makes it the default, an expired one can be
 * deleted, and "select" brings checkout back with the chosen card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowStripeConnectionFactory.class}, qualifiers = "w411dp-h891dp")
public class SelectCardFragmentTest extends SignedInMainTest {

    // Only attached rows are searched, and a row matches when its card number text ends with the
    // given digits; if none match, an AssertionError lists the texts the list shows.
    static View row(SelectCardFragment screen, String last4) {
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView number = row.findViewById(R.id.cardNumberView);
            // Rows without a cardNumberView, such as the empty row, are skipped.
            if (number != null && number.getText().toString().endsWith(last4)) return row;
        }
        throw new AssertionError("no card " + last4 + " in " + Start.texts(list));
    }

    @Test
    public void aCardChosenAsDefaultIsTheCheckoutCardAndAnExpiredOneIsDeleted() throws Exception {
        backend.createUser("ulf.sand@example.com", "Secret123", "Ulf", "Sand");
        backend.addCard("ulf.sand@example.com", "4242424242424242", 12, 2030);
        backend.addCard("ulf.sand@example.com", "5555555555554444", 8, 2031);
        // This card expired in 1/2020, which makes it the one to delete.
        backend.addCard("ulf.sand@example.com", "4000056655665556", 1, 2020);
        MainActivity main = MainScreen.open(backend, "ulf.sand@example.com", "Secret123", 43.6487, -79.3962);
        Checkout.fillCart(backend, "store-toronto-queen", "item-qw-bananas", 2, "item-qw-bread", 1);
        CheckoutConfirmationFragment checkout = Checkout.open(main, backend, "store-toronto-queen");
        AuthScreens.tap(checkout, R.id.paymentMethodTitle);
        AuthScreens.tap(checkout, R.id.paymentCard);

        SelectCardFragment screen = AuthScreens.awaitFragment(main, SelectCardFragment.class);
        // The cards load after the screen opens, so the test waits until the expired card's digits
        // are shown before reading any rows.
        assertTrue(Start.describe(main), Checkout.waitFor(main, "5556"));
        row(screen, "4444").findViewById(R.id.cardView).performClick();
        // A tap on the card view makes it the default; the backend reports it as "MasterCard 4444
        // default".
        assertTrue(AuthScreens.waitFor(() -> backend.cardsOf("ulf.sand@example.com").contains("MasterCard 4444 default"), 10));

        row(screen, "5556").findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AuthScreens.waitFor(() -> backend.cardsOf("ulf.sand@example.com").size() == 2, 10));
        // After the deletion the backend lists the two remaining cards in this order, with the
        // default marker still on 4444.
        assertEquals(Arrays.asList("Visa 4242", "MasterCard 4444 default"), backend.cardsOf("ulf.sand@example.com"));

        AuthScreens.tap(screen, R.id.selectCard);
        assertTrue(Start.describe(main), AuthScreens.waitFor(() -> !screen.isAdded(), 10));
        // Checkout shows the chosen card masked down to its last four digits.
        assertTrue(Start.describe(main), Checkout.waitFor(main, "**** **** **** 4444"));
    }

    @Test
    public void aCardAddedAfterTheLastOneWasDeletedIsListedOnRefresh() throws Exception {
        backend.createUser("vera.lind@example.com", "Secret123", "Vera", "Lind");
        // The user's only card is the expired one, so deleting it leaves none.
        backend.addCard("vera.lind@example.com", "4000056655665556", 1, 2020);
        MainActivity main = MainScreen.open(backend, "vera.lind@example.com", "Secret123", 43.6487, -79.3962);
        Checkout.fillCart(backend, "store-toronto-queen", "item-qw-bananas", 1);
        CheckoutConfirmationFragment checkout = Checkout.open(main, backend, "store-toronto-queen");
        AuthScreens.tap(checkout, R.id.paymentMethodTitle);
        AuthScreens.tap(checkout, R.id.paymentCard);

        // the only card is deleted, so the list shows its empty row
        SelectCardFragment screen = AuthScreens.awaitFragment(main, SelectCardFragment.class);
        assertTrue(Start.describe(main), Checkout.waitFor(main, "5556"));
        row(screen, "5556").findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AuthScreens.waitFor(() -> backend.cardsOf("vera.lind@example.com").isEmpty(), 10));
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerView);
        // The empty row is a view inside the RecyclerView, looked up by its id once the backend
        // reports no cards.
        assertTrue(Start.describe(main), AuthScreens.waitFor(() -> list.findViewById(R.id.emptyCardsView) != null, 10));

        // a card added elsewhere replaces the empty row once the list is refreshed
        backend.addCard("vera.lind@example.com", "4242424242424242", 12, 2030);
        // onRefresh is called directly, just as a pull to refresh would call it.
        screen.onRefresh();
        assertTrue(Start.describe(main), Checkout.waitFor(main, "**** **** **** 4242"));
        // A single child means the new card's row replaced the empty row rather than being added
        // next to it.
        assertEquals(1, list.getChildCount());
    }
}
