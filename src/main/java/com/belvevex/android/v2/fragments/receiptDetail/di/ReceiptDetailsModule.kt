/*
 * Tells Dagger to supply ReceiptDetailRepositoryImpl wherever a ReceiptDetailRepository is
 * injected.
 */
package com.belvevex.android.v2.fragments.receiptDetail.di

import com.belvevex.android.v2.fragments.receiptDetail.model.repository.ReceiptDetailRepository
import com.belvevex.android.v2.fragments.receiptDetail.model.repository.ReceiptDetailRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class ReceiptDetailsModule {

    @Singleton
    @Binds
    abstract fun bindReceiptDetailRepository(receiptDetailRepository: ReceiptDetailRepositoryImpl) : ReceiptDetailRepository

}
