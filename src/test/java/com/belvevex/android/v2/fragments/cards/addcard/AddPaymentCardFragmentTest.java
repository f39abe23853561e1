/*
 * Drives the add-card form that a signed-in user reaches from checkout when no card is saved.
 * openFromCheckout builds the user, cart and checkout and returns the form, and chooseCountry
 * picks a billing country through its dialog. One test fills every field and submits. It then
 * follows the saved card back to checkout and through a purchase, checking the backend's cards and
 * orders. The other test checks the form's refusal messages and its disabled button.
 */
package com.belvevex.android.v2.fragments.cards.addcard;

import android.content.DialogInterface;
import android.os.Looper;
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
import com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16: at checkout without a card, the card typed (number, expiry, CVC, billing country) is tokenised by the Stripe
 * SDK against the stand-in, saved, shown as the checkout's card and pays; a wrong number and an expired date are
 * refused by the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowStripeConnectionFactory.class, ShadowDisplayContextImpl.class},
        qualifiers = "w411dp-h891dp")
public class AddPaymentCardFragmentTest extends SignedInMainTest {

    // The user is given no card, so checkout shows the no-card entry that is tapped below to open
    // the form.
    static AddPaymentCardFragment openFromCheckout(String email) throws Exception {
        backend.createUser(email, "Secret123", "Ida", "Berg");
        MainActivity main = MainScreen.open(backend, email, "Secret123", 43.6487, -79.3962);
        Checkout.fillCart(backend, "store-toronto-queen", "item-qw-bananas", 2, "item-qw-bread", 1);
        CheckoutConfirmationFragment checkout = Checkout.open(main, backend, "store-toronto-queen");
        // The payment section starts collapsed, and expanding it is what exposes the no-card
        // entry.
        AuthScreens.tap(checkout, R.id.paymentMethodTitle);
        AuthScreens.tap(checkout, R.id.content_no_card_available);
        return AuthScreens.awaitFragment(main, AddPaymentCardFragment.class);
    }

    static void chooseCountry(AddPaymentCardFragment form, int index) {
        AuthScreens.tap(form, R.id.billingCountryView);
        // Tapping the country field shows an AlertDialog, and the most recent dialog is taken to
        // be that one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects the list row at the given index and confirms it with the positive button; idling
        // the main looper lets the choice reach the form before the caller goes on.
        dialog.getListView().performItemClick(null, index, index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCardTypedAtCheckoutIsSavedAndBecomesTheCheckoutCardThatPays() throws Exception {
        AddPaymentCardFragment form = openFromCheckout("ida.berg@example.com");
        MainActivity main = (MainActivity) form.requireActivity();

        AuthScreens.type(form, R.id.cardNumberView, "6011111111111117");   // 16 digits, a Discover number may have 19
        AuthScreens.type(form, R.id.expiryDateView, "0831");
        AuthScreens.type(form, R.id.cvvView, "123");
        chooseCountry(form, 0);
        AuthScreens.tap(form, R.id.addCardButton);

        // Submitting saves the card, and the form leaving its activity marks success; the screen
        // description serves as the failure message.
        assertTrue(Start.describe(main), AuthScreens.waitFor(() -> !form.isAdded(), 20));
        CheckoutConfirmationFragment checkout = AuthScreens.awaitFragment(main, CheckoutConfirmationFragment.class);
        // Checkout now shows the new card, masked but for its last four digits.
        assertTrue(Start.describe(main), Checkout.waitFor(main, "**** **** **** 1117"));
        // The backend holds exactly one card for this user, a Discover ending 1117, marked
        // default.
        assertEquals(java.util.Arrays.asList("Discover 1117 default"), backend.cardsOf("ida.berg@example.com"));
        assertEquals(View.VISIBLE, checkout.requireView().findViewById(R.id.paymentCard).getVisibility());

        // Purchase asks for confirmation, and its positive button places the order; a single order
        // on the backend shows the new card paid.
        AuthScreens.tap(checkout, R.id.purchase);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AuthScreens.awaitFragment(main, OrderConfirmationFragment.class);
        assertEquals(1, backend.ordersOf("ida.berg@example.com").size());
    }

    @Test
    public void aWrongNumberAndAnExpiredDateAreRefused() throws Exception {
        AddPaymentCardFragment form = openFromCheckout("eli.berg@example.com");

        // This number differs from the valid 4242424242424242 only in its last digit, which breaks
        // the Luhn check, so the state view flags it at once.
        AuthScreens.type(form, R.id.cardNumberView, "4242424242424241");
        assertEquals("Invalid card number", form.requireView().findViewById(R.id.cardNumberStateView).getContentDescription());
        // Retyped as valid so that only the expiry is at fault when the button is checked.
        AuthScreens.type(form, R.id.cardNumberView, "4242424242424242");
        // Read as month 01 of year 20, a date already past.
        AuthScreens.type(form, R.id.expiryDateView, "0120");
        AuthScreens.type(form, R.id.cvvView, "123");
        chooseCountry(form, 1);

        assertEquals("Invalid expiry date", form.requireView().findViewById(R.id.expireStateView).getContentDescription());
        // With every other field filled, the expired date alone keeps the add button disabled.
        assertFalse(form.requireView().findViewById(R.id.addCardButton).isEnabled());
    }
}
