/*
 * Fills two fields of a ThankYouFragment. injectMembers asks each held provider once per call,
 * then passes the results to the static inject methods, which assign the fields directly. The
 * fields therefore must not be private. The static methods can also be called alone to set one
 * field.
 */
package com.belvevex.android.v2.fragments.thanksscreen;

import com.belvevex.android.v2.manager.ZendeskManager;
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThankYouFragment_MembersInjector implements MembersInjector<ThankYouFragment> {
  private final Provider<FeatureStatusProvider> statusProvider;

  private final Provider<ZendeskManager> zendeskManagerProvider;

  public ThankYouFragment_MembersInjector(Provider<FeatureStatusProvider> statusProvider,
      Provider<ZendeskManager> zendeskManagerProvider) {
    this.statusProvider = statusProvider;
    this.zendeskManagerProvider = zendeskManagerProvider;
  }

  public static MembersInjector<ThankYouFragment> create(
      Provider<FeatureStatusProvider> statusProvider,
      Provider<ZendeskManager> zendeskManagerProvider) {
    return new ThankYouFragment_MembersInjector(statusProvider, zendeskManagerProvider);
  }

  @Override
  public void injectMembers(ThankYouFragment instance) {
    // The status provider is set before the Zendesk manager, and each provider's get() runs once
    // per injectMembers call.
    injectStatusProvider(instance, statusProvider.get());
    injectZendeskManager(instance, zendeskManagerProvider.get());
  }

  public static void injectStatusProvider(ThankYouFragment instance,
      FeatureStatusProvider statusProvider) {
    instance.statusProvider = statusProvider;
  }

  /**
   * Overwrites any earlier value and leaves statusProvider unchanged.
   */
  public static void injectZendeskManager(ThankYouFragment instance,
      ZendeskManager zendeskManager) {
    instance.zendeskManager = zendeskManager;
  }
}
