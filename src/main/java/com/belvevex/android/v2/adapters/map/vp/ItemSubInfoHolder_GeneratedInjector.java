/*
 * Declares the injection entry point that supplies an ItemSubInfoHolder's dependencies.
 */
package com.belvevex.android.v2.adapters.map.vp;

public interface ItemSubInfoHolder_GeneratedInjector {
  void injectItemSubInfoHolder(ItemSubInfoHolder itemSubInfoHolder);
}
