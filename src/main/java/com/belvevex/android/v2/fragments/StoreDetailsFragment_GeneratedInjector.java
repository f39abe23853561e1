/*
 * Declares one method that injects dependencies into a StoreDetailsFragment instance.
 */
package com.belvevex.android.v2.fragments;

public interface StoreDetailsFragment_GeneratedInjector {
  void injectStoreDetailsFragment(StoreDetailsFragment storeDetailsFragmentp);
}
