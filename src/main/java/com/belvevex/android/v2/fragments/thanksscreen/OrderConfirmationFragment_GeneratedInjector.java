/*
 * Declares one method through which an OrderConfirmationFragment receives its injected members.
 */
package com.belvevex.android.v2.fragments.thanksscreen;

public interface OrderConfirmationFragment_GeneratedInjector {
  void injectOrderConfirmationFragment(OrderConfirmationFragment orderConfirmationFragment);
}
