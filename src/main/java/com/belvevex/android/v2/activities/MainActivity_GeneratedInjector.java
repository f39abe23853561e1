/*
 * Declares the single injection entry point that fills a MainActivity's dependencies.
 */
package com.belvevex.android.v2.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
