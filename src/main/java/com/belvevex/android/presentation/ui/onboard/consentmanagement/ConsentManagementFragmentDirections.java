/*
 * Offers the one navigation action that leaves the consent management screen, as an argument-free
 * ActionOnlyNavDirections built from a resource id. The private constructor blocks instantiation.
 */
package com.belvevex.android.presentation.ui.onboard.consentmanagement;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belvevex.android.R;

public class ConsentManagementFragmentDirections {
  private ConsentManagementFragmentDirections() {
  }

  public static NavDirections actionConsentManagmentFragmentToPushAndPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.actionConsentManagmentFragmentToPushAndPermissionFragment);
  }
}
