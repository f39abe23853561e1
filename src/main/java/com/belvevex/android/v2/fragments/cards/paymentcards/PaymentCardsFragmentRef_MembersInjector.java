/*
 * Fills the manager field of an already constructed PaymentCardsFragmentRef. injectMembers fetches
 * a value from the stored provider on every call and hands it to the static setter below. Calling
 * it again replaces the field with whatever the provider returns next.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards;

import com.belvevex.android.v2.manager.ZendeskManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentCardsFragmentRef_MembersInjector implements MembersInjector<PaymentCardsFragmentRef> {
  private final Provider<ZendeskManager> zendeskManagerProvider;

  public PaymentCardsFragmentRef_MembersInjector(
      Provider<ZendeskManager> zendeskManagerProvider) {
    this.zendeskManagerProvider = zendeskManagerProvider;
  }

  public static MembersInjector<PaymentCardsFragmentRef> create(
      Provider<ZendeskManager> zendeskManagerProvider) {
    return new PaymentCardsFragmentRef_MembersInjector(zendeskManagerProvider);
  }

  @Override
  public void injectMembers(PaymentCardsFragmentRef instance) {
    injectZendeskManager(instance, zendeskManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package. The value is
   * stored exactly as given, with no null check.
   */
  public static void injectZendeskManager(PaymentCardsFragmentRef instance,
      ZendeskManager zendeskManager) {
    instance.zendeskManager = zendeskManager;
  }
}
