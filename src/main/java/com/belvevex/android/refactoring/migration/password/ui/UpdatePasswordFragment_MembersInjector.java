/*
 * Places an UpdatePasswordPresenterFactory into UpdatePasswordFragment's presenterFactory field.
 * injectMembers() pulls one from the stored provider. The static injectPresenterFactory instead
 * takes a ready instance, which is how DaggerUpdatePasswordComponent uses it.
 */
package com.belvevex.android.refactoring.migration.password.ui;

import com.belvevex.android.refactoring.migration.password.presentation.UpdatePasswordPresenterFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePasswordFragment_MembersInjector implements MembersInjector<UpdatePasswordFragment> {
  private final Provider<UpdatePasswordPresenterFactory> presenterFactoryProvider;

  public UpdatePasswordFragment_MembersInjector(
      Provider<UpdatePasswordPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<UpdatePasswordFragment> create(
      Provider<UpdatePasswordPresenterFactory> presenterFactoryProvider) {
    return new UpdatePasswordFragment_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(UpdatePasswordFragment instance) {
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  public static void injectPresenterFactory(UpdatePasswordFragment instance,
      UpdatePasswordPresenterFactory presenterFactory) {
    // Direct field assignment, so the fragment's field must be visible within this package, and
    // repeated injection simply replaces the earlier value.
    instance.presenterFactory = presenterFactory;
  }
}
