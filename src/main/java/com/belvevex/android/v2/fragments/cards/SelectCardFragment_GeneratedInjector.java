/*
 * Declares the single method through which Hilt injects the fields of a SelectCardFragment.
 */
package com.belvevex.android.v2.fragments.cards;

public interface SelectCardFragment_GeneratedInjector {
  void injectSelectCardFragment(SelectCardFragment selectCardFragment);
}
