/*
 * Dagger factory for CheckoutRepositoryImpl that holds eleven providers: a Context, two coroutine
 * dispatchers, feature status, cart, Ebt balance, payment cards, user engagement, an API client,
 * error reporting and resources. get() takes one value from every provider in field order and
 * passes them to newInstance, which calls the repository constructor in the same order. Each get()
 * returns a new repository object. Whether its dependencies are shared between repositories
 * depends on the providers passed in.
 */
package com.belvevex.android.data.repository;

import android.content.Context;

import com.belvevex.android.data.api.FFApiClientV2;
import com.belvevex.android.data.service.interfaces.ErrorReportingService;
import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.utils.resources.ResourceProvider;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;
import com.belvevex.android.v2.manager.CartManager;
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider;
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckoutRepositoryImpl_Factory implements Factory<CheckoutRepositoryImpl> {
  private final Provider<Context> contextProvider;

  // The IO and main dispatchers share the type Provider<CoroutineDispatcher>, so the compiler
  // cannot catch them being swapped. The constructor, create and newInstance all take the IO
  // dispatcher first and the main dispatcher second.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<FeatureStatusProvider> featureProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<EbtBalanceRepository> balanceRepositoryProvider;

  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  private final Provider<FFApiClientV2> ffApiClientV2Provider;

  private final Provider<ErrorReportingService> errorReportingServiceProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public CheckoutRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<FeatureStatusProvider> featureProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<EbtBalanceRepository> balanceRepositoryProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<FFApiClientV2> ffApiClientV2Provider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.featureProvider = featureProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
    this.ffApiClientV2Provider = ffApiClientV2Provider;
    this.errorReportingServiceProvider = errorReportingServiceProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public CheckoutRepositoryImpl get() {
    // Providers are asked in parameter order. If one throws, the ones after it are never asked and
    // no repository is built.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), featureProvider.get(), cartManagerProvider.get(), balanceRepositoryProvider.get(), cardsDataRepositoryProvider.get(), userEngagementServiceProvider.get(), ffApiClientV2Provider.get(), errorReportingServiceProvider.get(), resourceProvider.get());
  }

  // Takes the same parameter order as the constructor. Callers building this factory by hand must
  // keep the two dispatcher providers in IO-then-main order.
  public static CheckoutRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<FeatureStatusProvider> featureProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<EbtBalanceRepository> balanceRepositoryProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider,
      Provider<FFApiClientV2> ffApiClientV2Provider,
      Provider<ErrorReportingService> errorReportingServiceProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new CheckoutRepositoryImpl_Factory(contextProvider, ioDispatcherProvider, mainDispatcherProvider, featureProvider, cartManagerProvider, balanceRepositoryProvider, cardsDataRepositoryProvider, userEngagementServiceProvider, ffApiClientV2Provider, errorReportingServiceProvider, resourceProvider);
  }

  // Lets callers that already hold resolved values build the repository without any providers,
  // using the same argument order as the constructor.
  public static CheckoutRepositoryImpl newInstance(Context context, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, FeatureStatusProvider featureProvider,
      CartManager cartManager, EbtBalanceRepository balanceRepository,
      PaymentCardsDataRepository cardsDataRepository,
      UserEngagementService userEngagementService, FFApiClientV2 ffApiClientV2,
      ErrorReportingService errorReportingService, ResourceProvider resourceProvider) {
    return new CheckoutRepositoryImpl(context, ioDispatcher, mainDispatcher, featureProvider, cartManager, balanceRepository, cardsDataRepository, userEngagementService, ffApiClientV2, errorReportingService, resourceProvider);
  }
}
