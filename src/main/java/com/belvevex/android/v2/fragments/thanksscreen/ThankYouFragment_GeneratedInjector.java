/*
 * Declares one method that injects dependencies into a ThankYouFragment.
 */
package com.belvevex.android.v2.fragments.thanksscreen;

public interface ThankYouFragment_GeneratedInjector {
  void injectThankYouFragment(ThankYouFragment thankYouFragment);
}
