/*
 * Dagger factory for ActivityDialogHelperImpl. The get method reads the Context provider and
 * passes the result to newInstance. The create method is the static way to build the factory from
 * that provider.
 */
package com.belvevex.android.v2.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityDialogHelperImpl_Factory implements Factory<ActivityDialogHelperImpl> {
  private final Provider<Context> activityProvider;

  public ActivityDialogHelperImpl_Factory(Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityDialogHelperImpl get() {
    // Resolves the provider on every call, so each get builds a new helper from whatever Context
    // the provider then returns.
    return newInstance(activityProvider.get());
  }

  public static ActivityDialogHelperImpl_Factory create(Provider<Context> activityProvider) {
    return new ActivityDialogHelperImpl_Factory(activityProvider);
  }

  public static ActivityDialogHelperImpl newInstance(Context activity) {
    return new ActivityDialogHelperImpl(activity);
  }
}
