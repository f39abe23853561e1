/*
 * Builds the AddPaymentCardRepository by hand from the application context, the payment cards data
 * repository and the user engagement service.
 */
package com.belvevex.android.di.modules

import android.content.Context

import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.v2.fragments.cards.addcard.data.AddPaymentCardRepository
import com.belvevex.android.v2.fragments.cards.addcard.data.AddPaymentCardRepositoryImpl
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class PaymentModule {
    /**
     * With no scope annotation, Hilt calls this method on every injection, so each consumer gets
     * its own AddPaymentCardRepositoryImpl even when its dependencies are shared singletons.
     */
    @Provides
    fun providePaymentService(
        @ApplicationContext context: Context,
        cardsDataRepository: PaymentCardsDataRepository,
        userEngagementService: UserEngagementService
    ): AddPaymentCardRepository {
        return AddPaymentCardRepositoryImpl(
            context,
            cardsDataRepository,
            userEngagementService
        )
    }
}
