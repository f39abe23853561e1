/*
 * Supplies FeatureStatusProviderImpl to Dagger, holding one Context provider whose value get reads
 * on each call and passes through newInstance to the constructor.
 */
package com.belvevex.android.v3.helpers.features;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureStatusProviderImpl_Factory implements Factory<FeatureStatusProviderImpl> {
  private final Provider<Context> contextProvider;

  public FeatureStatusProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureStatusProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static FeatureStatusProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new FeatureStatusProviderImpl_Factory(contextProvider);
  }

  /**
   * Usable without a factory instance when a Context is already at hand; it returns a new object
   * per call.
   */
  public static FeatureStatusProviderImpl newInstance(Context context) {
    return new FeatureStatusProviderImpl(context);
  }
}
