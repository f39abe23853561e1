/*
 * Declares the hook through which a component injects a SetCardTypeDialog.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards;

public interface SetCardTypeDialog_GeneratedInjector {
  void injectSetCardTypeDialog(SetCardTypeDialog setCardTypeDialog);
}
