/*
 * Exposes the sign-up graph's action to the success screen for SignUpSuccessFragment by delegating
 * to NavigationSignUpUserDirections; no fragment-local actions are declared.
 */
package com.belvevex.android.v3.shopper.fragments.signup;

import androidx.navigation.NavDirections;

import com.belvevex.android.NavigationSignUpUserDirections;

public class SignUpSuccessFragmentDirections {
  private SignUpSuccessFragmentDirections() {
  }

  public static NavDirections actionToSignUpSuccessFragment() {
    return NavigationSignUpUserDirections.actionToSignUpSuccessFragment();
  }
}
