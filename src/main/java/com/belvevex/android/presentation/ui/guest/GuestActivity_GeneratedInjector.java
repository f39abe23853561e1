package com.belvevex.android.presentation.ui.guest;

/**
 * The generated {@code GuestActivity} injector.
 */
public interface GuestActivity_GeneratedInjector {
  /**
   * Sets the activity's injected fields from the component implementing this.
   */
  void injectGuestActivity(GuestActivity guestActivity);
}
