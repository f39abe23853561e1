/*
 * Declares the single method that hands a WelcomeFragment over for dependency injection.
 */
package com.belvevex.android.presentation.ui.onboard.welcome;

public interface WelcomeFragment_GeneratedInjector {
  void injectWelcomeFragment(WelcomeFragment welcomeFragment);
}
