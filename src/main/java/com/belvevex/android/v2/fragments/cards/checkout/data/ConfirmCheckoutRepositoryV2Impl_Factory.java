/*
 * Builds ConfirmCheckoutRepositoryV2Impl objects for Dagger from nine providers: an Android
 * Context, two CoroutineDispatchers, a FeatureStatusProvider, UserStorage, CartManager, an
 * EbtBalanceRepository, a PaymentCardsDataRepository and a UserEngagementService. create stores
 * the providers. get pulls one value from each and passes them to newInstance, which calls the
 * constructor in the same fixed order. No instance is cached here, so every get builds a new
 * repository.
 */
package com.belvevex.android.v2.fragments.cards.checkout.data;

import android.content.Context;

import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;
import com.belvevex.android.v2.manager.CartManager;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConfirmCheckoutRepositoryV2Impl_Factory implements Factory<ConfirmCheckoutRepositoryV2Impl> {
  private final Provider<Context> contextProvider;

  // The two dispatchers share a type and are told apart only by position: the IO dispatcher comes
  // first and the main dispatcher second in every parameter list here.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<FeatureStatusProvider> featureProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<EbtBalanceRepository> balanceRepositoryProvider;

  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  public ConfirmCheckoutRepositoryV2Impl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<FeatureStatusProvider> featureProvider, Provider<UserStorage> userStorageProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<EbtBalanceRepository> balanceRepositoryProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider) {
    // Stores the providers only; none of them is called until get.
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.featureProvider = featureProvider;
    this.userStorageProvider = userStorageProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
  }

  @Override
  public ConfirmCheckoutRepositoryV2Impl get() {
    // Calls all nine providers in constructor order on each invocation; a provider that throws
    // stops construction before the constructor runs.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), featureProvider.get(), userStorageProvider.get(), cartManagerProvider.get(), balanceRepositoryProvider.get(), cardsDataRepositoryProvider.get(), userEngagementServiceProvider.get());
  }

  // Argument order must match the constructor above; swapping the two dispatcher arguments would
  // still compile but give the repository the main dispatcher for its IO work.
  public static ConfirmCheckoutRepositoryV2Impl_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<FeatureStatusProvider> featureProvider, Provider<UserStorage> userStorageProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<EbtBalanceRepository> balanceRepositoryProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider) {
    return new ConfirmCheckoutRepositoryV2Impl_Factory(contextProvider, ioDispatcherProvider, mainDispatcherProvider, featureProvider, userStorageProvider, cartManagerProvider, balanceRepositoryProvider, cardsDataRepositoryProvider, userEngagementServiceProvider);
  }

  // Builds the repository from ready values, without providers; the parameters follow the same
  // order as the constructor's nine arguments.
  public static ConfirmCheckoutRepositoryV2Impl newInstance(Context context,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
      FeatureStatusProvider feature, UserStorage userStorage, CartManager cartManager,
      EbtBalanceRepository balanceRepository, PaymentCardsDataRepository cardsDataRepository,
      UserEngagementService userEngagementService) {
    return new ConfirmCheckoutRepositoryV2Impl(context, ioDispatcher, mainDispatcher, feature, userStorage, cartManager, balanceRepository, cardsDataRepository, userEngagementService);
  }
}
