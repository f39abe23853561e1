/*
 * Reaches the promo code screen from checkout and checks three cases: Apply is disabled for an
 * empty code, a known code lowers the total and the screen closes, and an unknown code leaves an
 * error on the field. openFromCheckout prepares the state both tests need: a user with a saved
 * card, a filled cart for the Queen West store, and the checkout open at the 9.33 total.
 */
package com.belvevex.android.v2.fragments.cards;

import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.fragments.cards.checkout.ui.Checkout;
import com.belvevex.android.v2.fragments.cards.checkout.ui.CheckoutConfirmationFragment;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J14: Apply waits for a code; a promo code the stand-in knows lowers the checkout total; an unknown one shows the code's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowStripeConnectionFactory.class}, qualifiers = "w411dp-h891dp")
public class RedeemPromoCodeFragmentTest extends SignedInMainTest {

    // Each test passes its own email, so the two tests never share a user or a cart in the
    // class-wide backend.
    static RedeemPromoCodeFragment openFromCheckout(String email) throws Exception {
        backend.createUser(email, "Secret123", "Ada", "Lund");
        backend.addCard(email, "4242424242424242", 12, 2030);
        MainActivity main = MainScreen.open(backend, email, "Secret123", 43.6487, -79.3962);
        // 2 x 0.99 + 6.50 (13% tax) = 9.33
        Checkout.fillCart(backend, "store-toronto-queen", "item-qw-bananas", 2, "item-qw-flowers", 1);
        CheckoutConfirmationFragment checkout = Checkout.open(main, backend, "store-toronto-queen");
        // The total must reach 9.33 before the promo flow starts, so a later 4.33 can only come
        // from the discount.
        assertTrue(Start.describe(main), Checkout.waitFor(main, "9.33"));
        AuthScreens.tap(checkout, R.id.paymentMethodTitle);
        // The payment method section has to be opened first; its promo code row then opens
        // RedeemPromoCodeFragment.
        AuthScreens.tap(checkout, R.id.promoCode);
        return AuthScreens.awaitFragment(main, RedeemPromoCodeFragment.class);
    }

    @Test
    public void aKnownCodeLowersTheTotal() throws Exception {
        RedeemPromoCodeFragment promo = openFromCheckout("ada.lund@example.com");
        MainActivity main = (MainActivity) promo.requireActivity();
        // An empty code cannot be applied.
        assertFalse(promo.requireView().findViewById(R.id.redeemPromoButton).isEnabled());

        // The code is typed in lower case, yet checkout is expected to show "SAVE5", so it is
        // displayed upper-cased once applied.
        AuthScreens.type(promo, R.id.editPromoCode, "save5");
        AuthScreens.tap(promo, R.id.redeemPromoButton);

        // On success the fragment is removed, which brings checkout back.
        assertTrue(Start.describe(main), AuthScreens.waitFor(() -> !promo.isAdded(), 10));
        // 9.33 - 5.00
        assertTrue(Start.describe(main), Checkout.waitFor(main, "4.33"));
        assertTrue(Start.describe(main), Checkout.waitFor(main, "SAVE5"));
    }

    @Test
    public void anUnknownCodeShowsTheError() throws Exception {
        RedeemPromoCodeFragment promo = openFromCheckout("bo.lund@example.com");

        AuthScreens.type(promo, R.id.editPromoCode, "NOPE");
        AuthScreens.tap(promo, R.id.redeemPromoButton);

        // On failure the fragment stays open, and the error is set on the TextInputLayout rather
        // than on the EditText itself.
        TextInputLayout field = promo.requireView().findViewById(R.id.editPromoCodeLayout);
        assertTrue(AuthScreens.waitFor(() -> field.getError() != null, 10));
        // The expected text is the string resource, so the check does not depend on the wording.
        assertEquals(promo.getString(R.string.n_rewards_looks_like_there_was_an_issue_notification), field.getError().toString());
    }
}
