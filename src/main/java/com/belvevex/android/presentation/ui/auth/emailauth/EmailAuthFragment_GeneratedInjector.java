/*
 * Declares one method, injectEmailAuthFragment, which an implementer applies to an
 * EmailAuthFragment.
 */
package com.belvevex.android.presentation.ui.auth.emailauth;

public interface EmailAuthFragment_GeneratedInjector {
  void injectEmailAuthFragment(EmailAuthFragment emailAuthFragment);
}
