/*
 * Declares the method Hilt's component implements to supply PickupsFragment with its dependencies.
 */
package com.belvevex.android.v3.shopper.fragments.pickups;

public interface PickupsFragment_GeneratedInjector {
  void injectPickupsFragment(PickupsFragment pickupsFragment);
}
