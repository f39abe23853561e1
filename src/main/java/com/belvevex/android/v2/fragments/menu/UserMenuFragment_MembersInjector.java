/*
 * Gives an existing UserMenuFragment its ZendeskManager. injectMembers takes one value from the
 * stored provider and assigns it to the fragment's zendeskManager field through
 * injectZendeskManager.
 */
package com.belvevex.android.v2.fragments.menu;

import com.belvevex.android.v2.manager.ZendeskManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserMenuFragment_MembersInjector implements MembersInjector<UserMenuFragment> {
  private final Provider<ZendeskManager> zendeskManagerProvider;

  public UserMenuFragment_MembersInjector(Provider<ZendeskManager> zendeskManagerProvider) {
    this.zendeskManagerProvider = zendeskManagerProvider;
  }

  public static MembersInjector<UserMenuFragment> create(
      Provider<ZendeskManager> zendeskManagerProvider) {
    return new UserMenuFragment_MembersInjector(zendeskManagerProvider);
  }

  @Override
  public void injectMembers(UserMenuFragment instance) {
    // The provider is queried on every call, so injecting again replaces the field with the
    // provider's current value.
    injectZendeskManager(instance, zendeskManagerProvider.get());
  }

  public static void injectZendeskManager(UserMenuFragment instance,
      ZendeskManager zendeskManager) {
    instance.zendeskManager = zendeskManager;
  }
}
