/*
 * Builds ReceiptDetailRepositoryImpl instances for Dagger from two providers, one for an
 * EbtBalanceRepository and one for UserStorage. create only wraps the providers, get resolves both
 * at call time, and newInstance calls the constructor directly with the resolved values.
 */
package com.belvevex.android.v2.fragments.receiptDetail.model.repository;

import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptDetailRepositoryImpl_Factory implements Factory<ReceiptDetailRepositoryImpl> {
  private final Provider<EbtBalanceRepository> balanceRepositoryProvider;

  private final Provider<UserStorage> userStorageProvider;

  public ReceiptDetailRepositoryImpl_Factory(
      Provider<EbtBalanceRepository> balanceRepositoryProvider,
      Provider<UserStorage> userStorageProvider) {
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public ReceiptDetailRepositoryImpl get() {
    // Resolves the balance repository before user storage, and constructs a new repository on
    // every call; whether the two dependencies are shared depends on the providers.
    return newInstance(balanceRepositoryProvider.get(), userStorageProvider.get());
  }

  public static ReceiptDetailRepositoryImpl_Factory create(
      Provider<EbtBalanceRepository> balanceRepositoryProvider,
      Provider<UserStorage> userStorageProvider) {
    return new ReceiptDetailRepositoryImpl_Factory(balanceRepositoryProvider, userStorageProvider);
  }

  public static ReceiptDetailRepositoryImpl newInstance(EbtBalanceRepository balanceRepository,
      UserStorage userStorage) {
    return new ReceiptDetailRepositoryImpl(balanceRepository, userStorage);
  }
}
