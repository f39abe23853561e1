/*
 * Declares one method, injectAuthMethodFragment, which an implementer applies to an
 * AuthMethodFragment.
 */
package com.belvevex.android.presentation.ui.auth.authMethod;

public interface AuthMethodFragment_GeneratedInjector {
  void injectAuthMethodFragment(AuthMethodFragment authMethodFragment);
}
