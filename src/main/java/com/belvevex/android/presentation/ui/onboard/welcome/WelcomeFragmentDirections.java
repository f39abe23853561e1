/*
 * Gives the navigation action from the welcome screen as a single direction, without arguments, to
 * R.id.actionWelcomeFragmentToHomeActivity.
 */
package com.belvevex.android.presentation.ui.onboard.welcome;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belvevex.android.R;

public class WelcomeFragmentDirections {
  private WelcomeFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries only the action id, with an empty argument bundle.
   */
  public static NavDirections actionWelcomeFragmentToHomeActivity() {
    return new ActionOnlyNavDirections(R.id.actionWelcomeFragmentToHomeActivity);
  }
}
