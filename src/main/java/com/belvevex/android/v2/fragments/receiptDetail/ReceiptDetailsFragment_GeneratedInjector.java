/*
 * Declares the hook that Dagger calls to field-inject a ReceiptDetailsFragment.
 */
package com.belvevex.android.v2.fragments.receiptDetail;

public interface ReceiptDetailsFragment_GeneratedInjector {
  void injectReceiptDetailsFragment(ReceiptDetailsFragment receiptDetailsFragment);
}
