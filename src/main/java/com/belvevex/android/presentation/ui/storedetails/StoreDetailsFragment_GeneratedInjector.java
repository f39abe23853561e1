/*
 * Declares the single method a Dagger component implements to inject StoreDetailsFragment.
 */
package com.belvevex.android.presentation.ui.storedetails;

public interface StoreDetailsFragment_GeneratedInjector {
  void injectStoreDetailsFragment(StoreDetailsFragment storeDetailsFragment);
}
