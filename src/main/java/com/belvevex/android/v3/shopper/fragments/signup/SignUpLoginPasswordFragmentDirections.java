/*
 * Lists navigation actions from SignUpLoginPasswordFragment: one local action to the success
 * screen by id, and one that delegates to the sign-up graph's global action.
 */
package com.belvevex.android.v3.shopper.fragments.signup;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belvevex.android.NavigationSignUpUserDirections;
import com.belvevex.android.R;

public class SignUpLoginPasswordFragmentDirections {
  private SignUpLoginPasswordFragmentDirections() {
  }

  public static NavDirections actionSignUpLoginPasswordFragmentToSignUpSuccessFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_signUpLoginPasswordFragment_to_signUpSuccessFragment);
  }

  /**
   * Reuses the action defined on NavigationSignUpUserDirections rather than a fragment-local id.
   */
  public static NavDirections actionToSignUpSuccessFragment() {
    return NavigationSignUpUserDirections.actionToSignUpSuccessFragment();
  }
}
