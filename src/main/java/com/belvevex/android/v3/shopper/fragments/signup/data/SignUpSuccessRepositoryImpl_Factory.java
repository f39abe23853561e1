/*
 * Builds SignUpSuccessRepositoryImpl objects for dependency injection. The factory holds a
 * provider of FeatureStatusProvider, and each get call takes one from it and passes it to
 * newInstance, which only calls the constructor. create and newInstance let callers build the
 * factory or the repository outside the injection graph.
 */
package com.belvevex.android.v3.shopper.fragments.signup.data;

import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpSuccessRepositoryImpl_Factory implements Factory<SignUpSuccessRepositoryImpl> {
  private final Provider<FeatureStatusProvider> featureStatusProvider;

  public SignUpSuccessRepositoryImpl_Factory(Provider<FeatureStatusProvider> featureStatusProvider) {
    this.featureStatusProvider = featureStatusProvider;
  }

  @Override
  public SignUpSuccessRepositoryImpl get() {
    return newInstance(featureStatusProvider.get());
  }

  public static SignUpSuccessRepositoryImpl_Factory create(Provider<FeatureStatusProvider> featureStatusProvider) {
    return new SignUpSuccessRepositoryImpl_Factory(featureStatusProvider);
  }

  public static SignUpSuccessRepositoryImpl newInstance(FeatureStatusProvider featureStatusProvider) {
    return new SignUpSuccessRepositoryImpl(featureStatusProvider);
  }
}
