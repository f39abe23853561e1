/*
 * Declares the single method that injects dependencies into a SettingsFragment.
 */
package com.belvevex.android.v2.fragments.menu;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
