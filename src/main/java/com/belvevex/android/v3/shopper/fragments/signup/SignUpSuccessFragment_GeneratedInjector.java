/*
 * Declares the one method that fills a SignUpSuccessFragment with its injected dependencies.
 */
package com.belvevex.android.v3.shopper.fragments.signup;

public interface SignUpSuccessFragment_GeneratedInjector {
  void injectSignUpSuccessFragment(SignUpSuccessFragment signUpSuccessFragment);
}
