/*
 * Declares a single entry point that takes the UserMenuFragment instance whose dependencies are to
 * be set.
 */
package com.belvevex.android.v2.fragments.menu;

public interface UserMenuFragment_GeneratedInjector {
  void injectUserMenuFragment(UserMenuFragment userMenuFragment);
}
