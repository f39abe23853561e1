package com.belvevex.android.presentation.ui.guest;

/**
 * The generated {@code GuestStoresMapFragment} injector.
 */
public interface GuestStoresMapFragment_GeneratedInjector {
  /**
   * Sets the fragment's injected fields from the component implementing this.
   */
  void injectGuestStoresMapFragment(GuestStoresMapFragment guestStoresMapFragment);
}
