/*
 * Dagger factory that builds an Auth0Authenticator from eight dependencies: an Auth0
 * authentication client, a secure credentials manager, two API clients, a network client, an IO
 * coroutine dispatcher, a token manager and user storage. create wraps the providers in a factory.
 * get pulls one value from each provider and passes them to newInstance, which calls the
 * constructor directly. This factory keeps no cached instance, so whether a get call yields a
 * fresh authenticator depends on how the component wraps it.
 */
package com.belvevex.android.v3.authentication.refactoring;

import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.belvevex.android.data.api.FFApiClientV1;
import com.belvevex.android.data.api.FFApiClientV2;
import com.belvevex.android.v2.manager.UserStorageRef;
import com.belvevex.android.v2.rest.coroutines.MsApiNetworkClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Auth0Authenticator_Factory implements Factory<Auth0Authenticator> {
  // Providers are stored rather than resolved, so no dependency is fetched until get runs.
  private final Provider<AuthenticationAPIClient> authenticationProvider;

  private final Provider<SecureCredentialsManager> credentialsManagerProvider;

  private final Provider<FFApiClientV1> ffApiClientV1Provider;

  private final Provider<FFApiClientV2> ffApiClientV2Provider;

  private final Provider<MsApiNetworkClient> msApiNetworkClientProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  private final Provider<UserStorageRef> userStorageProvider;

  // Only stores the providers. Their order must match both newInstance and the Auth0Authenticator
  // constructor, because the two API client providers sit side by side with distinct types.
  public Auth0Authenticator_Factory(Provider<AuthenticationAPIClient> authenticationProvider,
      Provider<SecureCredentialsManager> credentialsManagerProvider,
      Provider<FFApiClientV1> ffApiClientV1Provider,
      Provider<FFApiClientV2> ffApiClientV2Provider,
      Provider<MsApiNetworkClient> msApiNetworkClientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AuthTokenManager> authTokenManagerProvider,
      Provider<UserStorageRef> userStorageProvider) {
    this.authenticationProvider = authenticationProvider;
    this.credentialsManagerProvider = credentialsManagerProvider;
    this.ffApiClientV1Provider = ffApiClientV1Provider;
    this.ffApiClientV2Provider = ffApiClientV2Provider;
    this.msApiNetworkClientProvider = msApiNetworkClientProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public Auth0Authenticator get() {
    // Each call resolves all eight providers in declaration order, so any provider that builds on
    // demand does so here. A provider that throws stops the construction before the authenticator
    // is created.
    return newInstance(authenticationProvider.get(), credentialsManagerProvider.get(), ffApiClientV1Provider.get(), ffApiClientV2Provider.get(), msApiNetworkClientProvider.get(), ioDispatcherProvider.get(), authTokenManagerProvider.get(), userStorageProvider.get());
  }

  // Static equivalent of the constructor, used to obtain the factory from a set of providers.
  public static Auth0Authenticator_Factory create(
      Provider<AuthenticationAPIClient> authenticationProvider,
      Provider<SecureCredentialsManager> credentialsManagerProvider,
      Provider<FFApiClientV1> ffApiClientV1Provider,
      Provider<FFApiClientV2> ffApiClientV2Provider,
      Provider<MsApiNetworkClient> msApiNetworkClientProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AuthTokenManager> authTokenManagerProvider,
      Provider<UserStorageRef> userStorageProvider) {
    return new Auth0Authenticator_Factory(authenticationProvider, credentialsManagerProvider, ffApiClientV1Provider, ffApiClientV2Provider, msApiNetworkClientProvider, ioDispatcherProvider, authTokenManagerProvider, userStorageProvider);
  }

  // Builds the authenticator from values that are already resolved, bypassing providers. get
  // delegates here, so the construction call lives in one place.
  public static Auth0Authenticator newInstance(AuthenticationAPIClient authenticationClient,
      SecureCredentialsManager credentialsManager, FFApiClientV1 ffApiClientV1,
      FFApiClientV2 ffApiClientV2, MsApiNetworkClient msApiNetworkClient,
      CoroutineDispatcher ioDispatcher, AuthTokenManager authTokenManager,
      UserStorageRef userStorage) {
    return new Auth0Authenticator(authenticationClient, credentialsManager, ffApiClientV1, ffApiClientV2, msApiNetworkClient, ioDispatcher, authTokenManager, userStorage);
  }
}
