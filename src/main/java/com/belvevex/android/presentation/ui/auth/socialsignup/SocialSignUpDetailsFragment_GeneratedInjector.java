package com.belvevex.android.presentation.ui.auth.socialsignup;

/**
 * Declares the hook the dependency graph uses to fill SocialSignUpDetailsFragment's injected
 * fields.
 */
public interface SocialSignUpDetailsFragment_GeneratedInjector {
  void injectSocialSignUpDetailsFragment(SocialSignUpDetailsFragment socialSignUpDetailsFragment);
}
