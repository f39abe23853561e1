/*
 * Declares the single method through which a ConsentManagementFragment receives its injected
 * dependencies.
 */
package com.belvevex.android.presentation.ui.onboard.consentmanagement;

/**
 * The generated {@code ConsentManagementFragment} injector.
 */
public interface ConsentManagementFragment_GeneratedInjector {
  void injectConsentManagementFragment(ConsentManagementFragment consentManagementFragment);
}
