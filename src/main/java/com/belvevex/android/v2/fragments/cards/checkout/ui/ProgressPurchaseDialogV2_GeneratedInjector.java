/*
 * Declares one method that injects dependencies into a ProgressPurchaseDialogV2.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui;

public interface ProgressPurchaseDialogV2_GeneratedInjector {
  void injectProgressPurchaseDialogV2(ProgressPurchaseDialogV2 progressPurchaseDialogV2);
}
