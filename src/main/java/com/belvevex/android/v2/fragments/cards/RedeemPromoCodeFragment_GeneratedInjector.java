/*
 * Declares the single method through which Hilt injects the fields of a RedeemPromoCodeFragment.
 */
package com.belvevex.android.v2.fragments.cards;

public interface RedeemPromoCodeFragment_GeneratedInjector {
  void injectRedeemPromoCodeFragment(RedeemPromoCodeFragment redeemPromoCodeFragment);
}
