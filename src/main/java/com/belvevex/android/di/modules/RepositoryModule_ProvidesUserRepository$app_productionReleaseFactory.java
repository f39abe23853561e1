/*
 * Produces a UserRepository by combining a RepositoryModule with providers for UserStorage, the V2
 * API client, resources and the payment-cards data repository. The providers are stored at
 * construction and only resolved inside get(), which passes their four values to the module's
 * provides method through the static helper. A null from the module is rejected, and no instance
 * is kept, so every get() reaches the module again.
 */
package com.belvevex.android.di.modules;

import com.belvevex.android.data.api.FFApiClientV2;
import com.belvevex.android.data.repository.interfaces.UserRepository;
import com.belvevex.android.utils.resources.ResourceProvider;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;
import com.belvevex.android.v2.manager.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesUserRepository$app_productionReleaseFactory implements Factory<UserRepository> {
  private final RepositoryModule module;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<FFApiClientV2> ffApiClientV2Provider;

  private final Provider<ResourceProvider> resourceProvider;

  // The field name says cardsDataRepository while the type is PaymentCardsDataRepository; it maps
  // to the module's cardsDataRepository parameter, last in order.
  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  public RepositoryModule_ProvidesUserRepository$app_productionReleaseFactory(
      RepositoryModule module, Provider<UserStorage> userStorageProvider,
      Provider<FFApiClientV2> ffApiClientV2Provider,
      Provider<ResourceProvider> resourceProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider) {
    this.module = module;
    this.userStorageProvider = userStorageProvider;
    this.ffApiClientV2Provider = ffApiClientV2Provider;
    this.resourceProvider = resourceProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    // UserStorage is resolved first and the payment-cards repository last, following Java's
    // left-to-right argument evaluation; an exception from an earlier provider stops the later
    // ones from being called.
    return providesUserRepository$app_productionRelease(module, userStorageProvider.get(), ffApiClientV2Provider.get(), resourceProvider.get(), cardsDataRepositoryProvider.get());
  }

  public static RepositoryModule_ProvidesUserRepository$app_productionReleaseFactory create(
      RepositoryModule module, Provider<UserStorage> userStorageProvider,
      Provider<FFApiClientV2> ffApiClientV2Provider,
      Provider<ResourceProvider> resourceProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider) {
    return new RepositoryModule_ProvidesUserRepository$app_productionReleaseFactory(module, userStorageProvider, ffApiClientV2Provider, resourceProvider, cardsDataRepositoryProvider);
  }

  public static UserRepository providesUserRepository$app_productionRelease(
      RepositoryModule instance, UserStorage userStorage, FFApiClientV2 ffApiClientV2,
      ResourceProvider resourceProvider,
      PaymentCardsDataRepository cardsDataRepository) {
    // This static form works with already-resolved instances and applies the same null check as
    // get().
    return Preconditions.checkNotNullFromProvides(instance.providesUserRepository$app_productionRelease(userStorage, ffApiClientV2, resourceProvider, cardsDataRepository));
  }
}
