package com.belvevex.android.presentation.ui.auth.signup;

/**
 * Declares the hook the dependency graph uses to fill SignUpFragment's injected fields.
 */
public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}
