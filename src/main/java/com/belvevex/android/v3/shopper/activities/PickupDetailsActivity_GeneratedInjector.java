/*
 * Declares the method Hilt's component implements to supply PickupDetailsActivity with its
 * dependencies.
 */
package com.belvevex.android.v3.shopper.activities;

public interface PickupDetailsActivity_GeneratedInjector {
  void injectPickupDetailsActivity(PickupDetailsActivity pickupDetailsActivity);
}
