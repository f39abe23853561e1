/*
 * Fills the statusProvider field of a ReceiptDetailsFragmentRef. injectMembers asks the held
 * provider for a FeatureStatusProvider and hands it to the static injectStatusProvider, which
 * assigns the field directly. That field must therefore not be private.
 */
package com.belvevex.android.v2.fragments.receiptDetail;

import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptDetailsFragmentRef_MembersInjector implements MembersInjector<ReceiptDetailsFragmentRef> {
  private final Provider<FeatureStatusProvider> statusProvider;

  public ReceiptDetailsFragmentRef_MembersInjector(
      Provider<FeatureStatusProvider> statusProvider) {
    this.statusProvider = statusProvider;
  }

  public static MembersInjector<ReceiptDetailsFragmentRef> create(
      Provider<FeatureStatusProvider> statusProvider) {
    return new ReceiptDetailsFragmentRef_MembersInjector(statusProvider);
  }

  @Override
  public void injectMembers(ReceiptDetailsFragmentRef instance) {
    injectStatusProvider(instance, statusProvider.get());
  }

  /**
   * A caller that already holds a FeatureStatusProvider can use this static method without a
   * provider. It overwrites any earlier value.
   */
  public static void injectStatusProvider(ReceiptDetailsFragmentRef instance,
      FeatureStatusProvider statusProvider) {
    instance.statusProvider = statusProvider;
  }
}
