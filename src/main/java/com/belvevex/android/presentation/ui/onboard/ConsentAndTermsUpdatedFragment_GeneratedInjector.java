/*
 * Declares the single method through which a ConsentAndTermsUpdatedFragment receives its injected
 * dependencies.
 */
package com.belvevex.android.presentation.ui.onboard;

/**
 * The generated {@code ConsentAndTermsUpdatedFragment} injector.
 */
public interface ConsentAndTermsUpdatedFragment_GeneratedInjector {
  void injectConsentAndTermsUpdatedFragment(
      ConsentAndTermsUpdatedFragment consentAndTermsUpdatedFragment);
}
