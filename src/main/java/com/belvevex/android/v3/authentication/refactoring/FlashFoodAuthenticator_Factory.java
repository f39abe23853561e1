/*
 * Dagger factory that builds FlashFoodAuthenticator from five injected dependencies. The static
 * create wraps the providers once; each later get() call resolves every provider and passes the
 * results to newInstance, which calls the constructor. Whether the dependencies are shared or
 * fresh depends on how each Provider is bound, not on this class.
 */
package com.belvevex.android.v3.authentication.refactoring;

import com.facebook.login.LoginManager;
import com.belvevex.android.v2.manager.UserStorageRef;
import com.belvevex.android.v2.rest.coroutines.NetworkClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FlashFoodAuthenticator_Factory implements Factory<FlashFoodAuthenticator> {
  // The five provider fields are stored as given and only resolved inside get(), so no dependency
  // is requested while the factory is being built.
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<Auth0TokenProvider> tokenProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<UserStorageRef> userStorageProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public FlashFoodAuthenticator_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<Auth0TokenProvider> tokenProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<UserStorageRef> userStorageProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.networkClientProvider = networkClientProvider;
    this.tokenProvider = tokenProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.userStorageProvider = userStorageProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public FlashFoodAuthenticator get() {
    // Resolves the providers in the constructor's parameter order; the argument order here must
    // match the FlashFoodAuthenticator constructor, and each call returns a new authenticator.
    return newInstance(networkClientProvider.get(), tokenProvider.get(), ioDispatcherProvider.get(), userStorageProvider.get(), loginManagerProvider.get());
  }

  public static FlashFoodAuthenticator_Factory create(
      Provider<NetworkClient> networkClientProvider,
      Provider<Auth0TokenProvider> tokenProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserStorageRef> userStorageProvider,
      Provider<LoginManager> loginManagerProvider) {
    // Static form of the constructor, so generated component code can build the factory without
    // referring to the constructor directly.
    return new FlashFoodAuthenticator_Factory(networkClientProvider, tokenProvider, ioDispatcherProvider, userStorageProvider, loginManagerProvider);
  }

  public static FlashFoodAuthenticator newInstance(NetworkClient networkClient,
      Auth0TokenProvider tokenProvider, CoroutineDispatcher ioDispatcher,
      UserStorageRef userStorage, LoginManager loginManager) {
    // Usable without providers when the caller already holds all five dependencies.
    return new FlashFoodAuthenticator(networkClient, tokenProvider, ioDispatcher, userStorage, loginManager);
  }
}
