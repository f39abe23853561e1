/*
 * Offers the single navigation action from the push-and-email permission screen, an argument-free
 * ActionOnlyNavDirections wrapping a resource id. The private constructor keeps the class from
 * being instantiated.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermission;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belvevex.android.R;

public class PushAndEmailPermissionFragmentDirections {
  private PushAndEmailPermissionFragmentDirections() {
  }

  public static NavDirections actionPushAndEmailFragmentToWelcomeFragment() {
    return new ActionOnlyNavDirections(R.id.actionPushAndEmailFragmentToWelcomeFragment);
  }
}
