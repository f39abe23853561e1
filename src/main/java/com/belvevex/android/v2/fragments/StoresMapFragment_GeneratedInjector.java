/*
 * Declares the injection entry point that supplies a StoresMapFragment's dependencies.
 */
package com.belvevex.android.v2.fragments;

public interface StoresMapFragment_GeneratedInjector {
  void injectStoresMapFragment(StoresMapFragment storesMapFragment);
}
