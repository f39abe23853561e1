/*
 * Declares the hook through which a component injects a ProgressPurchaseDialog.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui;

public interface ProgressPurchaseDialog_GeneratedInjector {
  void injectProgressPurchaseDialog(ProgressPurchaseDialog progressPurchaseDialog);
}
