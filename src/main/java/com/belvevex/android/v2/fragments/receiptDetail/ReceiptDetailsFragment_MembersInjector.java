/*
 * Sets the single injected field of a ReceiptDetailsFragment. injectMembers reads one
 * FeatureStatusProvider from its provider and assigns it through injectStatusProvider, which
 * writes the fragment's statusProvider field directly.
 */
package com.belvevex.android.v2.fragments.receiptDetail;

import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptDetailsFragment_MembersInjector implements MembersInjector<ReceiptDetailsFragment> {
  private final Provider<FeatureStatusProvider> statusProvider;

  public ReceiptDetailsFragment_MembersInjector(Provider<FeatureStatusProvider> statusProvider) {
    this.statusProvider = statusProvider;
  }

  public static MembersInjector<ReceiptDetailsFragment> create(
      Provider<FeatureStatusProvider> statusProvider) {
    return new ReceiptDetailsFragment_MembersInjector(statusProvider);
  }

  @Override
  public void injectMembers(ReceiptDetailsFragment instance) {
    // Each injection call asks the provider again, so injecting the same fragment twice may
    // replace the field with a different object, depending on the binding's scope.
    injectStatusProvider(instance, statusProvider.get());
  }

  public static void injectStatusProvider(ReceiptDetailsFragment instance,
      FeatureStatusProvider statusProvider) {
    instance.statusProvider = statusProvider;
  }
}
