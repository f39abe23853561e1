/*
 * Declares the single method through which an App instance receives injected dependencies.
 */
package com.belvevex.android;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
