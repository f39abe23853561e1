/*
 * Offers navigation actions out of PickupInfoFragment, each wrapping a navigation-graph action id
 * in an ActionOnlyNavDirections that carries no arguments.
 */
package com.belvevex.android.v3.shopper.fragments.pickups;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belvevex.android.R;

public class PickupInfoFragmentDirections {
  /**
   * Private constructor keeps this a holder of static methods only.
   */
  private PickupInfoFragmentDirections() {
  }

  public static NavDirections actionPickupInfoFragmentToPickupItemDetailsFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_pickupInfoFragment_to_pickupItemDetailsFragment);
  }

  public static NavDirections actionPickupInfoFragmentToStoreDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.action_pickupInfoFragment_to_storeDetailsFragment);
  }
}
