/*
 * Dagger factory that builds a FeatureProvideRepositoryImpl from a single Context provider. get()
 * asks the provider for a Context and constructs a new repository on each call, while newInstance
 * builds one from a Context already at hand.
 */
package com.belvevex.android.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeatureProvideRepositoryImpl_Factory implements Factory<FeatureProvideRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public FeatureProvideRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureProvideRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static FeatureProvideRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new FeatureProvideRepositoryImpl_Factory(contextProvider);
  }

  public static FeatureProvideRepositoryImpl newInstance(Context context) {
    return new FeatureProvideRepositoryImpl(context);
  }
}
