/*
 * Provides the argument-free navigation action from the social sign-up details screen to the home
 * screen.
 */
package com.belvevex.android.presentation.ui.auth.socialsignup;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belvevex.android.R;

public class SocialSignUpDetailsFragmentDirections {
  private SocialSignUpDetailsFragmentDirections() {
  }

  public static NavDirections actionSocialSignUpDetailsFragmentToHomeScreen() {
    // Wraps only the action id, so the home destination receives no arguments from this step.
    return new ActionOnlyNavDirections(R.id.actionSocialSignUpDetailsFragmentToHomeScreen);
  }
}
