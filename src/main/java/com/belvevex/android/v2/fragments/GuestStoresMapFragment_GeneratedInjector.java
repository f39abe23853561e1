/*
 * Declares one method that injects dependencies into a GuestStoresMapFragment instance.
 */
package com.belvevex.android.v2.fragments;

public interface GuestStoresMapFragment_GeneratedInjector {
  void injectGuestStoresMapFragment(GuestStoresMapFragment guestStoresMapFragmentp);
}
