/*
 * Declares the method Hilt's component implements to supply PickupInfoFragment with its
 * dependencies.
 */
package com.belvevex.android.v3.shopper.fragments.pickups;

public interface PickupInfoFragment_GeneratedInjector {
  void injectPickupInfoFragment(PickupInfoFragment pickupInfoFragment);
}
