/*
 * Sets the two dependency fields of an existing RewardsFragmentV2. injectMembers takes one value
 * each from the FeatureStatusProvider and ZendeskManager providers. It assigns them through the
 * static inject methods, which write the fragment's non-private fields directly.
 */
package com.belvevex.android.v2.fragments.menu;

import com.belvevex.android.v2.manager.ZendeskManager;
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsFragmentV2_MembersInjector implements MembersInjector<RewardsFragmentV2> {
  private final Provider<FeatureStatusProvider> featureStatusProvider;

  private final Provider<ZendeskManager> zendeskManagerProvider;

  public RewardsFragmentV2_MembersInjector(Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<ZendeskManager> zendeskManagerProvider) {
    this.featureStatusProvider = featureStatusProvider;
    this.zendeskManagerProvider = zendeskManagerProvider;
  }

  public static MembersInjector<RewardsFragmentV2> create(
      Provider<FeatureStatusProvider> featureStatusProvider,
      Provider<ZendeskManager> zendeskManagerProvider) {
    return new RewardsFragmentV2_MembersInjector(featureStatusProvider, zendeskManagerProvider);
  }

  @Override
  public void injectMembers(RewardsFragmentV2 instance) {
    // The feature status value is assigned before the Zendesk manager. Each call resolves both
    // providers afresh and replaces any earlier values.
    injectFeatureStatusProvider(instance, featureStatusProvider.get());
    injectZendeskManager(instance, zendeskManagerProvider.get());
  }

  public static void injectFeatureStatusProvider(RewardsFragmentV2 instance,
      FeatureStatusProvider featureStatusProvider) {
    instance.featureStatusProvider = featureStatusProvider;
  }

  /**
   * Assigns without checks; it can be called by itself to set only zendeskManager.
   */
  public static void injectZendeskManager(RewardsFragmentV2 instance,
      ZendeskManager zendeskManager) {
    instance.zendeskManager = zendeskManager;
  }
}
