/*
 * Builds ReceiptDetailViewModel instances from two providers, the receipt detail repository and
 * the EbtBalanceRepository. Each get() call queries both once and passes them in that order to
 * newInstance, which calls the constructor. create() wires the factory from the same two
 * providers.
 */
package com.belvevex.android.v2.fragments.receiptDetail;

import com.belvevex.android.v2.fragments.receiptDetail.model.repository.ReceiptDetailRepository;
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptDetailViewModel_Factory implements Factory<ReceiptDetailViewModel> {
  private final Provider<ReceiptDetailRepository> repositoryProvider;

  private final Provider<EbtBalanceRepository> ebtBalanceRepositoryProvider;

  public ReceiptDetailViewModel_Factory(Provider<ReceiptDetailRepository> repositoryProvider,
      Provider<EbtBalanceRepository> ebtBalanceRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ebtBalanceRepositoryProvider = ebtBalanceRepositoryProvider;
  }

  @Override
  public ReceiptDetailViewModel get() {
    // The repository comes first and the balance repository second; their types differ, so a swap
    // would not compile.
    return newInstance(repositoryProvider.get(), ebtBalanceRepositoryProvider.get());
  }

  public static ReceiptDetailViewModel_Factory create(
      Provider<ReceiptDetailRepository> repositoryProvider,
      Provider<EbtBalanceRepository> ebtBalanceRepositoryProvider) {
    return new ReceiptDetailViewModel_Factory(repositoryProvider, ebtBalanceRepositoryProvider);
  }

  public static ReceiptDetailViewModel newInstance(ReceiptDetailRepository repository,
      EbtBalanceRepository ebtBalanceRepository) {
    // Takes ready values and bypasses the providers, for callers that already hold both
    // repositories.
    return new ReceiptDetailViewModel(repository, ebtBalanceRepository);
  }
}
