/*
 * Declares the one method that fills a StoreDetailsFragment with its injected dependencies.
 */
package com.belvevex.android.v3.shopper.fragments.stores;

public interface StoreDetailsFragment_GeneratedInjector {
  void injectStoreDetailsFragment(StoreDetailsFragment storeDetailsFragment);
}
