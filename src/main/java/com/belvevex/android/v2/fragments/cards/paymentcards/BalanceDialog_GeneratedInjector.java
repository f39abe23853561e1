/*
 * Declares the hook through which a component injects a BalanceDialog.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards;

public interface BalanceDialog_GeneratedInjector {
  void injectBalanceDialog(BalanceDialog balanceDialog);
}
