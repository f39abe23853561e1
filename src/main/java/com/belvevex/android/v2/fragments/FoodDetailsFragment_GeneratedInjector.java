/*
 * Declares the injection entry point that supplies a FoodDetailsFragment's dependencies.
 */
package com.belvevex.android.v2.fragments;

public interface FoodDetailsFragment_GeneratedInjector {
  void injectFoodDetailsFragment(FoodDetailsFragment foodDetailsFragment);
}
