/*
 * Assembles an AddPaymentCardRepository from three dependencies: a Context, a
 * PaymentCardsDataRepository and a UserEngagementService. Each is held as a Provider and resolved
 * only when get() runs. get() passes the resolved values and the stored PaymentModule to the
 * static providePaymentService. That method forwards them to the module method of the same name
 * and throws NullPointerException if it returns null. No result is stored between calls.
 */
package com.belvevex.android.di.modules;

import android.content.Context;

import com.belvevex.android.data.service.interfaces.UserEngagementService;
import com.belvevex.android.v2.fragments.cards.addcard.data.AddPaymentCardRepository;
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidePaymentServiceFactory implements Factory<AddPaymentCardRepository> {
  private final PaymentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider;

  private final Provider<UserEngagementService> userEngagementServiceProvider;

  public PaymentModule_ProvidePaymentServiceFactory(PaymentModule module,
      Provider<Context> contextProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cardsDataRepositoryProvider = cardsDataRepositoryProvider;
    this.userEngagementServiceProvider = userEngagementServiceProvider;
  }

  @Override
  public AddPaymentCardRepository get() {
    // Java evaluates the arguments left to right, so the providers run in the order context, cards
    // data, user engagement. A provider that throws stops the later ones from running, and the
    // module is never called.
    return providePaymentService(module, contextProvider.get(), cardsDataRepositoryProvider.get(), userEngagementServiceProvider.get());
  }

  public static PaymentModule_ProvidePaymentServiceFactory create(PaymentModule module,
      Provider<Context> contextProvider,
      Provider<PaymentCardsDataRepository> cardsDataRepositoryProvider,
      Provider<UserEngagementService> userEngagementServiceProvider) {
    return new PaymentModule_ProvidePaymentServiceFactory(module, contextProvider, cardsDataRepositoryProvider, userEngagementServiceProvider);
  }

  /**
   * Callers holding ready instances can use this directly. The argument order must match the
   * module's providePaymentService signature, and the result is returned unchanged once confirmed
   * non-null.
   */
  public static AddPaymentCardRepository providePaymentService(PaymentModule instance,
      Context context, PaymentCardsDataRepository cardsDataRepository,
      UserEngagementService userEngagementService) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentService(context, cardsDataRepository, userEngagementService));
  }
}
