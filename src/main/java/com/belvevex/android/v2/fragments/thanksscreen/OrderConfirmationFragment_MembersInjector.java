/*
 * Fills two fields of an OrderConfirmationFragment, a FeatureStatusProvider and a ZendeskManager,
 * from Dagger providers. injectMembers resolves each provider and passes the value to a static
 * method per field, and other code can also call those methods with values it already holds.
 */
package com.belvevex.android.v2.fragments.thanksscreen;

import com.belvevex.android.v2.manager.ZendeskManager;
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderConfirmationFragment_MembersInjector implements MembersInjector<OrderConfirmationFragment> {
  private final Provider<FeatureStatusProvider> statusProvider;

  private final Provider<ZendeskManager> zendeskManagerProvider;

  public OrderConfirmationFragment_MembersInjector(Provider<FeatureStatusProvider> statusProvider,
      Provider<ZendeskManager> zendeskManagerProvider) {
    this.statusProvider = statusProvider;
    this.zendeskManagerProvider = zendeskManagerProvider;
  }

  public static MembersInjector<OrderConfirmationFragment> create(
      Provider<FeatureStatusProvider> statusProvider,
      Provider<ZendeskManager> zendeskManagerProvider) {
    return new OrderConfirmationFragment_MembersInjector(statusProvider, zendeskManagerProvider);
  }

  @Override
  public void injectMembers(OrderConfirmationFragment instance) {
    // Fields are set in a fixed order, status provider before Zendesk manager, and each provider
    // is asked again on every injection.
    injectStatusProvider(instance, statusProvider.get());
    injectZendeskManager(instance, zendeskManagerProvider.get());
  }

  public static void injectStatusProvider(OrderConfirmationFragment instance,
      FeatureStatusProvider statusProvider) {
    // Writes the field directly instead of calling a setter, so the fragment's field must stay
    // visible within this package.
    instance.statusProvider = statusProvider;
  }

  public static void injectZendeskManager(OrderConfirmationFragment instance,
      ZendeskManager zendeskManager) {
    instance.zendeskManager = zendeskManager;
  }
}
