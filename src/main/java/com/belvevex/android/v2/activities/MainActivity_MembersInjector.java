/*
 * Dagger members injector for MainActivity: injectMembers takes one repository from the stored
 * provider on each call and passes it to the static injectEngagementRepository, which can also be
 * called alone to set an instance that is already built.
 */
package com.belvevex.android.v2.activities;

import com.belvevex.android.data.repository.interfaces.UserEngagementRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserEngagementRepository> engagementRepositoryProvider;

  public MainActivity_MembersInjector(
      Provider<UserEngagementRepository> engagementRepositoryProvider) {
    this.engagementRepositoryProvider = engagementRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UserEngagementRepository> engagementRepositoryProvider) {
    return new MainActivity_MembersInjector(engagementRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectEngagementRepository(instance, engagementRepositoryProvider.get());
  }

  public static void injectEngagementRepository(MainActivity instance,
      UserEngagementRepository engagementRepository) {
    // A plain assignment with no null check, so the activity field must stay non-private and in
    // this package for this line to compile.
    instance.engagementRepository = engagementRepository;
  }
}
