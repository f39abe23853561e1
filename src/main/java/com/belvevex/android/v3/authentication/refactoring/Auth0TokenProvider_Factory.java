/*
 * Dagger factory for Auth0TokenProvider, whose only dependency is the secure credentials manager.
 * get resolves that provider on each call and hands the value to newInstance, which calls the
 * constructor. create is a static equivalent of the constructor.
 */
package com.belvevex.android.v3.authentication.refactoring;

import com.auth0.android.authentication.storage.SecureCredentialsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Auth0TokenProvider_Factory implements Factory<Auth0TokenProvider> {
  private final Provider<SecureCredentialsManager> credentialsManagerProvider;

  public Auth0TokenProvider_Factory(
      Provider<SecureCredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public Auth0TokenProvider get() {
    // A new Auth0TokenProvider is constructed on every call, because this factory keeps no cached
    // instance.
    return newInstance(credentialsManagerProvider.get());
  }

  public static Auth0TokenProvider_Factory create(
      Provider<SecureCredentialsManager> credentialsManagerProvider) {
    return new Auth0TokenProvider_Factory(credentialsManagerProvider);
  }

  public static Auth0TokenProvider newInstance(SecureCredentialsManager credentialsManager) {
    return new Auth0TokenProvider(credentialsManager);
  }
}
