/*
 * Dagger members injector for ItemSubInfoHolder: injectMembers asks the stored provider for a
 * PermissionManager on every call and hands it to the static injectPermissionManager, which other
 * code can also call directly with a ready instance.
 */
package com.belvevex.android.v2.adapters.map.vp;

import com.belvevex.android.utils.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemSubInfoHolder_MembersInjector implements MembersInjector<ItemSubInfoHolder> {
  private final Provider<PermissionManager> permissionManagerProvider;

  public ItemSubInfoHolder_MembersInjector(Provider<PermissionManager> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<ItemSubInfoHolder> create(
      Provider<PermissionManager> permissionManagerProvider) {
    return new ItemSubInfoHolder_MembersInjector(permissionManagerProvider);
  }

  @Override
  public void injectMembers(ItemSubInfoHolder instance) {
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectPermissionManager(ItemSubInfoHolder instance,
      PermissionManager permissionManager) {
    // Plain field assignment with no null check; permissionManager must remain non-private and in
    // this package for this line to compile.
    instance.permissionManager = permissionManager;
  }
}
