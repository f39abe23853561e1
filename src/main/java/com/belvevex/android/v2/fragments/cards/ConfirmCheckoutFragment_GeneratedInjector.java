/*
 * Declares one method that injects dependencies into a ConfirmCheckoutFragment instance.
 */
package com.belvevex.android.v2.fragments.cards;

public interface ConfirmCheckoutFragment_GeneratedInjector {
  void injectConfirmCheckoutFragment(ConfirmCheckoutFragment confirmCheckoutFragmentp);
}
