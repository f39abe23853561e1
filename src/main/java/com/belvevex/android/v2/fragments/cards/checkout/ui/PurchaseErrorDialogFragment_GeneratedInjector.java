/*
 * Declares the hook through which a component injects a PurchaseErrorDialogFragment.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui;

public interface PurchaseErrorDialogFragment_GeneratedInjector {
  void injectPurchaseErrorDialogFragment(PurchaseErrorDialogFragment purchaseErrorDialogFragment);
}
