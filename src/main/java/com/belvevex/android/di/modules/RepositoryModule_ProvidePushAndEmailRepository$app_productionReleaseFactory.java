/*
 * Supplies PushAndEmailRepository. get() resolves a Context, an FFApiClientV2, a ResourceProvider
 * and a UserStorage, then passes them with the stored RepositoryModule to the static provide
 * method. That method calls the module and throws NullPointerException if the module returns null.
 * Only providers are stored, and each get() makes a fresh module call.
 */
package com.belvevex.android.di.modules;

import android.content.Context;

import com.belvevex.android.data.api.FFApiClientV2;
import com.belvevex.android.data.repository.interfaces.PushAndEmailRepository;
import com.belvevex.android.utils.resources.ResourceProvider;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePushAndEmailRepository$app_productionReleaseFactory implements Factory<PushAndEmailRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FFApiClientV2> ffApiClientV2Provider;

  /**
   * Holds a Provider<ResourceProvider> even though the name has no Provider suffix. The actual
   * ResourceProvider comes from calling get() on it.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<UserStorage> userStorageProvider;

  public RepositoryModule_ProvidePushAndEmailRepository$app_productionReleaseFactory(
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
  public PushAndEmailRepository get() {
    // Arguments are evaluated left to right, so the four providers run in declaration order. If
    // one throws, the later providers are not called and the module method is skipped.
    return providePushAndEmailRepository$app_productionRelease(module, contextProvider.get(), ffApiClientV2Provider.get(), resourceProvider.get(), userStorageProvider.get());
  }

  public static RepositoryModule_ProvidePushAndEmailRepository$app_productionReleaseFactory create(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<FFApiClientV2> ffApiClientV2Provider, Provider<ResourceProvider> resourceProvider,
      Provider<UserStorage> userStorageProvider) {
    return new RepositoryModule_ProvidePushAndEmailRepository$app_productionReleaseFactory(module, contextProvider, ffApiClientV2Provider, resourceProvider, userStorageProvider);
  }

  /**
   * Lets a caller pass already-resolved inputs; the order must match the module method's
   * parameters.
   */
  public static PushAndEmailRepository providePushAndEmailRepository$app_productionRelease(
      RepositoryModule instance, Context context, FFApiClientV2 ffApiClientV2,
      ResourceProvider resourceProvider, UserStorage userStorage) {
    return Preconditions.checkNotNullFromProvides(instance.providePushAndEmailRepository$app_productionRelease(context, ffApiClientV2, resourceProvider, userStorage));
  }
}
