/*
 * Supplies the argument-free navigation action that leads from the sign-up screen to the home
 * activity.
 */
package com.belvevex.android.presentation.ui.auth.signup;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belvevex.android.R;

public class SignUpFragmentDirections {
  private SignUpFragmentDirections() {
  }

  public static NavDirections actionSignUpFragmentToHomeActivity() {
    // Only the action id is carried, so the destination receives an empty argument set.
    return new ActionOnlyNavDirections(R.id.actionSignUpFragmentToHomeActivity);
  }
}
