/*
 * Provides a LoyaltyRepository from LoyaltyModule and takes no other dependencies. get() and the
 * static provideLoyaltyRepository share one path that calls the module and rejects a null return.
 */
package com.belvevex.android.di.modules;

import com.belvevex.android.v3.shopper.repositories.LoyaltyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoyaltyModule_ProvideLoyaltyRepositoryFactory implements Factory<LoyaltyRepository> {
  private final LoyaltyModule module;

  public LoyaltyModule_ProvideLoyaltyRepositoryFactory(LoyaltyModule module) {
    this.module = module;
  }

  @Override
  public LoyaltyRepository get() {
    // Each call asks the module again, so one shared repository exists only if the module or an
    // outer scope keeps it.
    return provideLoyaltyRepository(module);
  }

  public static LoyaltyModule_ProvideLoyaltyRepositoryFactory create(LoyaltyModule module) {
    return new LoyaltyModule_ProvideLoyaltyRepositoryFactory(module);
  }

  public static LoyaltyRepository provideLoyaltyRepository(LoyaltyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyRepository());
  }
}
