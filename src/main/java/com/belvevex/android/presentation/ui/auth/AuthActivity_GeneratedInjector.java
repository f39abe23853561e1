/*
 * Declares one method, injectAuthActivity, which an implementer applies to an AuthActivity.
 */
package com.belvevex.android.presentation.ui.auth;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
