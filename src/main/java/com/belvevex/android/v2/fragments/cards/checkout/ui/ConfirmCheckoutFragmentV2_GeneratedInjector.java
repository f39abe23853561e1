/*
 * Declares one method that injects dependencies into a ConfirmCheckoutFragmentV2.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui;

public interface ConfirmCheckoutFragmentV2_GeneratedInjector {
  void injectConfirmCheckoutFragmentV2(ConfirmCheckoutFragmentV2 confirmCheckoutFragmentV2);
}
