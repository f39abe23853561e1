/*
 * Declares the hook through which a component injects a PaymentCardsFragmentRef.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards;

public interface PaymentCardsFragmentRef_GeneratedInjector {
  void injectPaymentCardsFragmentRef(PaymentCardsFragmentRef paymentCardsFragmentRef);
}
