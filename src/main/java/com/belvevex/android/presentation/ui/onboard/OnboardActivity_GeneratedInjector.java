package com.belvevex.android.presentation.ui.onboard;

/**
 * The generated {@code OnboardActivity} injector.
 */
public interface OnboardActivity_GeneratedInjector {
  /**
   * Sets the activity's injected fields from the component implementing this.
   */
  void injectOnboardActivity(OnboardActivity onboardActivity);
}
