/*
 * Writes a LoginAgainPresenterFactory into LoginAgainFragment's presenterFactory field.
 * injectMembers() pulls a value from the stored provider on each call. The static
 * injectPresenterFactory lets a component assign an instance it already built, as
 * DaggerLoginAgainComponent does.
 */
package com.belvevex.android.refactoring.migration.login.ui;

import com.belvevex.android.refactoring.migration.login.presentation.LoginAgainPresenterFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAgainFragment_MembersInjector implements MembersInjector<LoginAgainFragment> {
  private final Provider<LoginAgainPresenterFactory> presenterFactoryProvider;

  public LoginAgainFragment_MembersInjector(
      Provider<LoginAgainPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<LoginAgainFragment> create(
      Provider<LoginAgainPresenterFactory> presenterFactoryProvider) {
    return new LoginAgainFragment_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(LoginAgainFragment instance) {
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  public static void injectPresenterFactory(LoginAgainFragment instance,
      LoginAgainPresenterFactory presenterFactory) {
    // Assigns the field directly, so presenterFactory must not be private in LoginAgainFragment,
    // and a second injection overwrites the first value.
    instance.presenterFactory = presenterFactory;
  }
}
