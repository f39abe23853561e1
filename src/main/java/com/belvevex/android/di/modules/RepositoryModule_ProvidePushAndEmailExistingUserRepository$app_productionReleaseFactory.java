/*
 * Supplies PushAndEmailExistingUserRepository by resolving a Context, an FFApiClientV2, a
 * ResourceProvider and a UserStorage in get(). These are handed, with the stored RepositoryModule,
 * to the static provide method. That method calls the module's method of the same name and throws
 * NullPointerException on a null result. The factory only stores providers, makes one module call
 * per get() and keeps nothing.
 */
package com.belvevex.android.di.modules;

import android.content.Context;

import com.belvevex.android.data.api.FFApiClientV2;
import com.belvevex.android.data.repository.interfaces.PushAndEmailExistingUserRepository;
import com.belvevex.android.utils.resources.ResourceProvider;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePushAndEmailExistingUserRepository$app_productionReleaseFactory implements Factory<PushAndEmailExistingUserRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FFApiClientV2> ffApiClientV2Provider;

  /**
   * Unlike the other fields, this name has no Provider suffix, yet it holds a
   * Provider<ResourceProvider>, so get() must be called on it to reach the ResourceProvider
   * itself.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<UserStorage> userStorageProvider;

  public RepositoryModule_ProvidePushAndEmailExistingUserRepository$app_productionReleaseFactory(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<FFApiClientV2> ffApiClientV2Provider, Provider<ResourceProvider> resourceProvider,
      Provider<UserStorage> userStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ffApiClientV2Provider = ffApiClientV2Provider;
    this.resourceProvider = resourceProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public PushAndEmailExistingUserRepository get() {
    // The providers are invoked in argument order: context, API client, resources, user storage. A
    // failure in one skips those after it and the module call.
    return providePushAndEmailExistingUserRepository$app_productionRelease(module, contextProvider.get(), ffApiClientV2Provider.get(), resourceProvider.get(), userStorageProvider.get());
  }

  public static RepositoryModule_ProvidePushAndEmailExistingUserRepository$app_productionReleaseFactory create(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<FFApiClientV2> ffApiClientV2Provider, Provider<ResourceProvider> resourceProvider,
      Provider<UserStorage> userStorageProvider) {
    return new RepositoryModule_ProvidePushAndEmailExistingUserRepository$app_productionReleaseFactory(module, contextProvider, ffApiClientV2Provider, resourceProvider, userStorageProvider);
  }

  /**
   * Usable without a factory when the four inputs are already at hand; their order must match the
   * module method's parameters.
   */
  public static PushAndEmailExistingUserRepository providePushAndEmailExistingUserRepository$app_productionRelease(
      RepositoryModule instance, Context context, FFApiClientV2 ffApiClientV2,
      ResourceProvider resourceProvider, UserStorage userStorage) {
    return Preconditions.checkNotNullFromProvides(instance.providePushAndEmailExistingUserRepository$app_productionRelease(context, ffApiClientV2, resourceProvider, userStorage));
  }
}
