/*
 * Declares the hook through which a component injects a CheckoutConfirmationFragment.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui;

public interface CheckoutConfirmationFragment_GeneratedInjector {
  void injectCheckoutConfirmationFragment(CheckoutConfirmationFragment checkoutConfirmationFragment);
}
