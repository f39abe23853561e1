/*
 * Dagger members injector for FoodDetailsFragment with a single UserEngagementService provider:
 * injectMembers calls get on it once per injection and stores the result through
 * injectUserEngagementService, a plain assignment with no null check.
 */
package com.belvevex.android.v2.fragments;

import com.belvevex.android.data.service.interfaces.UserEngagementService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodDetailsFragment_MembersInjector implements MembersInjector<FoodDetailsFragment> {
  private final Provider<UserEngagementService> userEngagementServiceProvider;

  public FoodDetailsFragment_MembersInjector(
      Provider<UserEngagementService> userEngagementServiceProvider) {
    this.userEngagementServiceProvider = userEngagementServiceProvider;
  }

  public static MembersInjector<FoodDetailsFragment> create(
      Provider<UserEngagementService> userEngagementServiceProvider) {
    return new FoodDetailsFragment_MembersInjector(userEngagementServiceProvider);
  }

  @Override
  public void injectMembers(FoodDetailsFragment instance) {
    // Resolving through the provider here means the service is looked up only when a fragment is
    // injected, not when this injector is built.
    injectUserEngagementService(instance, userEngagementServiceProvider.get());
  }

  public static void injectUserEngagementService(FoodDetailsFragment instance,
      UserEngagementService userEngagementService) {
    instance.userEngagementService = userEngagementService;
  }
}
