/*
 * Dagger module that binds three repository interfaces to their implementations, each as
 * @Singleton, so every injection within the component shares one instance.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class PaymentCardsModule {

    @Singleton
    @Binds
    abstract fun bindsPaymentCardsDataRepository(
        paymentCardsDataRepository: PaymentCardsDataRepositoryImpl
    ): PaymentCardsDataRepository

    @Singleton
    @Binds
    abstract fun bindsPaymentCardsRepository(
        paymentCardsRepository: PaymentCardsRepositoryImpl
    ): PaymentCardsRepository

    /**
     * EbtBalanceRepository comes from the v3 shopper package, but it is bound here too.
     */
    @Singleton
    @Binds
    abstract fun bindsEbtBalanceRepository(
        balanceRepository: EbtBalanceRepositoryImpl
    ): EbtBalanceRepository
}
