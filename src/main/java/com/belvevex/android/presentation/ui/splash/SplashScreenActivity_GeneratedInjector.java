/*
 * Declares the single method a Dagger component implements to inject SplashScreenActivity.
 */
package com.belvevex.android.presentation.ui.splash;

public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
