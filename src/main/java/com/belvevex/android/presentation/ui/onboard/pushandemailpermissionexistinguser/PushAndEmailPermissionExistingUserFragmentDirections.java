/*
 * Gives the one navigation action available from the push-and-email permission screen for existing
 * users, as a direction without arguments.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belvevex.android.R;

public class PushAndEmailPermissionExistingUserFragmentDirections {
  private PushAndEmailPermissionExistingUserFragmentDirections() {
  }

  /**
   * Uses the same action id as WelcomeFragmentDirections, so renaming that action in the
   * navigation graph affects both screens.
   */
  public static NavDirections actionWelcomeFragmentToHomeActivity() {
    return new ActionOnlyNavDirections(R.id.actionWelcomeFragmentToHomeActivity);
  }
}
