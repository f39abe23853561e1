/*
 * Declares the one method that fills in a SplashActivity's injected dependencies.
 */
package com.belvevex.android.v2.activities;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity activity);
}
