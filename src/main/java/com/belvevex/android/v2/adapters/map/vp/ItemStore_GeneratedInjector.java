/*
 * Declares the injection entry point that supplies an ItemStore's dependencies.
 */
package com.belvevex.android.v2.adapters.map.vp;

public interface ItemStore_GeneratedInjector {
  void injectItemStore(ItemStore itemStore);
}
