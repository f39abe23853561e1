/*
 * Declares a single entry point that takes the DeveloperSettingsFragment instance whose
 * dependencies are to be set.
 */
package com.belvevex.android.v2.fragments.menu.developersettings;

public interface DeveloperSettingsFragment_GeneratedInjector {
  void injectDeveloperSettingsFragment(DeveloperSettingsFragment developerSettingsFragment);
}
