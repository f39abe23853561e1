/*
 * Makes EbtNumberValidatorImpl objects for Dagger from a single Android Context taken from the
 * held Provider. Each get resolves the Context again and constructs a new validator, while
 * newInstance accepts a Context directly.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model.validation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EbtNumberValidatorImpl_Factory implements Factory<EbtNumberValidatorImpl> {
  private final Provider<Context> contextProvider;

  public EbtNumberValidatorImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EbtNumberValidatorImpl get() {
    return newInstance(contextProvider.get());
  }

  public static EbtNumberValidatorImpl_Factory create(Provider<Context> contextProvider) {
    return new EbtNumberValidatorImpl_Factory(contextProvider);
  }

  public static EbtNumberValidatorImpl newInstance(Context context) {
    return new EbtNumberValidatorImpl(context);
  }
}
