/*
 * Gives a SettingsFragment its PermissionManager after the fragment is constructed. injectMembers
 * asks the provider for an instance on every call and passes it to the static
 * injectPermissionManager, which assigns the fragment's permissionManager field directly. The
 * static form also lets a caller inject an instance it already holds.
 */
package com.belvevex.android.v2.fragments.menu;

import com.belvevex.android.utils.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<PermissionManager> permissionManagerProvider;

  public SettingsFragment_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<PermissionManager> permissionManagerProvider) {
    return new SettingsFragment_MembersInjector(permissionManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectPermissionManager(SettingsFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
