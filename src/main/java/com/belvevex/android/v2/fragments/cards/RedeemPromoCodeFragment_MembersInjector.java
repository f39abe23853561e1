/*
 * Fills the checkoutRepository field of a RedeemPromoCodeFragment. injectMembers takes a
 * CheckoutRepository from the held Provider on each call and passes it to the static setter, which
 * assigns the field directly.
 */
package com.belvevex.android.v2.fragments.cards;

import com.belvevex.android.data.repository.interfaces.CheckoutRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemPromoCodeFragment_MembersInjector implements MembersInjector<RedeemPromoCodeFragment> {
  /**
   * Queried once per injectMembers call; whether repeated calls return the same repository depends
   * on how CheckoutRepository is bound.
   */
  private final Provider<CheckoutRepository> checkoutRepositoryProvider;

  public RedeemPromoCodeFragment_MembersInjector(
      Provider<CheckoutRepository> checkoutRepositoryProvider) {
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
  }

  public static MembersInjector<RedeemPromoCodeFragment> create(
      Provider<CheckoutRepository> checkoutRepositoryProvider) {
    return new RedeemPromoCodeFragment_MembersInjector(checkoutRepositoryProvider);
  }

  @Override
  public void injectMembers(RedeemPromoCodeFragment instance) {
    injectCheckoutRepository(instance, checkoutRepositoryProvider.get());
  }

  public static void injectCheckoutRepository(RedeemPromoCodeFragment instance,
      CheckoutRepository checkoutRepository) {
    // Assigns without a null check and overwrites any earlier value, so injecting twice replaces
    // the repository.
    instance.checkoutRepository = checkoutRepository;
  }
}
