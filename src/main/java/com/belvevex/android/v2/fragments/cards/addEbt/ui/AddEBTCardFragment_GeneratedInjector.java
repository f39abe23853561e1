/*
 * Declares the single method through which Hilt injects the fields of an AddEBTCardFragment.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.ui;

public interface AddEBTCardFragment_GeneratedInjector {
  void injectAddEBTCardFragment(AddEBTCardFragment addEBTCardFragment);
}
