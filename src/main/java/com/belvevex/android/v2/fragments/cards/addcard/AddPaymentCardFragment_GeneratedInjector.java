/*
 * Declares the single method through which Hilt injects the fields of an AddPaymentCardFragment.
 */
package com.belvevex.android.v2.fragments.cards.addcard;

public interface AddPaymentCardFragment_GeneratedInjector {
  void injectAddPaymentCardFragment(AddPaymentCardFragment addPaymentCardFragment);
}
