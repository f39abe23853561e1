/*
 * Declares a single entry point that takes the ReceiptsFragment instance whose dependencies are to
 * be set.
 */
package com.belvevex.android.v2.fragments.menu;

public interface ReceiptsFragment_GeneratedInjector {
  void injectReceiptsFragment(ReceiptsFragment receiptsFragment);
}
