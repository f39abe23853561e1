/*
 * Supplies the argument-free navigation action to the sign-up success screen; the private
 * constructor stops instantiation.
 */
package com.belvevex.android;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavigationSignUpUserDirections {
  private NavigationSignUpUserDirections() {
  }

  public static NavDirections actionToSignUpSuccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_to_signUpSuccessFragment);
  }
}
