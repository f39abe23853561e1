/*
 * Declares one method that injects dependencies into a GuestStoresMapFragment instance.
 */
package com.belvevex.android.presentation.ui.guest;

public interface GuestStoresMapFragment2_GeneratedInjector {
  void injectGuestStoresMapFragment2(GuestStoresMapFragment guestStoresMapFragment2p);
}
