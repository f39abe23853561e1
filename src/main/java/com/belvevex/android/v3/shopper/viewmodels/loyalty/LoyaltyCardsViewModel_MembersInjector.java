/*
 * Dagger members injector that fills the loyaltyRepository field of an existing
 * LoyaltyCardsViewModel. injectMembers resolves the repository provider, then delegates to the
 * static injectLoyaltyRepository, which assigns the field.
 */
package com.belvevex.android.v3.shopper.viewmodels.loyalty;

import com.belvevex.android.v3.shopper.repositories.LoyaltyRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoyaltyCardsViewModel_MembersInjector implements MembersInjector<LoyaltyCardsViewModel> {
  // Kept unresolved until injectMembers is called on a view model.
  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  public LoyaltyCardsViewModel_MembersInjector(
      Provider<LoyaltyRepository> loyaltyRepositoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
  }

  public static MembersInjector<LoyaltyCardsViewModel> create(
      Provider<LoyaltyRepository> loyaltyRepositoryProvider) {
    return new LoyaltyCardsViewModel_MembersInjector(loyaltyRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardsViewModel instance) {
    // One provider lookup per call; the view model's repository is overwritten with whatever the
    // provider returns.
    injectLoyaltyRepository(instance, loyaltyRepositoryProvider.get());
  }

  public static void injectLoyaltyRepository(LoyaltyCardsViewModel instance,
      LoyaltyRepository loyaltyRepository) {
    // Assigns the field directly, so it must not become private to this package.
    instance.loyaltyRepository = loyaltyRepository;
  }
}
