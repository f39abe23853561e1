/*
 * Declares the hook that Dagger calls to field-inject a SettingsFragment instance.
 */
package com.belvevex.android.v2.fragments.menu.settings.ui;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
