/*
 * Dagger members injector that sets the loyaltyRepository field on an already constructed
 * LoyaltyAddCardViewModel. injectMembers asks the provider for a repository and hands it to the
 * static injectLoyaltyRepository, which performs the plain field write.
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
public final class LoyaltyAddCardViewModel_MembersInjector implements MembersInjector<LoyaltyAddCardViewModel> {
  // Resolved only when injectMembers runs, not when the injector is created.
  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  public LoyaltyAddCardViewModel_MembersInjector(
      Provider<LoyaltyRepository> loyaltyRepositoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
  }

  public static MembersInjector<LoyaltyAddCardViewModel> create(
      Provider<LoyaltyRepository> loyaltyRepositoryProvider) {
    return new LoyaltyAddCardViewModel_MembersInjector(loyaltyRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyAddCardViewModel instance) {
    // Each call takes whatever the provider returns at that moment, so injecting the same instance
    // twice can replace its repository.
    injectLoyaltyRepository(instance, loyaltyRepositoryProvider.get());
  }

  public static void injectLoyaltyRepository(LoyaltyAddCardViewModel instance,
      LoyaltyRepository loyaltyRepository) {
    // A direct field write, so the view model's loyaltyRepository field must stay visible from
    // this package.
    instance.loyaltyRepository = loyaltyRepository;
  }
}
