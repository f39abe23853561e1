package com.belvevex.android.presentation.ui.auth.forgotpassword;

/**
 * Declares the hook the dependency graph uses to fill ForgotPasswordFragment's injected fields.
 */
public interface ForgotPasswordFragment_GeneratedInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}
