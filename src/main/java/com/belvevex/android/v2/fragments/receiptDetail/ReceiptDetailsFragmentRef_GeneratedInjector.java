/*
 * Declares one method that injects dependencies into a ReceiptDetailsFragmentRef.
 */
package com.belvevex.android.v2.fragments.receiptDetail;

public interface ReceiptDetailsFragmentRef_GeneratedInjector {
  void injectReceiptDetailsFragmentRef(ReceiptDetailsFragmentRef receiptDetailsFragmentRef);
}
