/*
 * Declares the one method that fills a SignUpUserActivity with its injected dependencies.
 */
package com.belvevex.android.v3.shopper.activities;

public interface SignUpUserActivity_GeneratedInjector {
  void injectSignUpUserActivity(SignUpUserActivity signUpUserActivity);
}
