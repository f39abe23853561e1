/*
 * Dagger module that binds three interfaces to their implementation classes, so injecting an
 * interface yields the matching implementation. Each binding is singleton-scoped, so a component
 * with that scope gives every consumer the same instance.
 */
package com.belvevex.android.v2.fragments.cards.addcard.di

import com.belvevex.android.v2.fragments.cards.addcard.data.AddPaymentCardRepository
import com.belvevex.android.v2.fragments.cards.addcard.data.AddPaymentCardRepositoryImpl
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.AddPaymentCardValidator
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.AddPaymentCardValidatorImpl
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.CardTypeProvider
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.CardTypeProviderImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class AddCardModule {
    @Binds
    @Singleton
    abstract fun bindsAddPaymentRepository(
        repository: AddPaymentCardRepositoryImpl
    ): AddPaymentCardRepository

    @Binds
    @Singleton
    abstract fun addPaymentCardValidator(
        validator: AddPaymentCardValidatorImpl
    ): AddPaymentCardValidator

    @Binds
    @Singleton
    abstract fun cardTypeProvider(
        cardTypeProvider: CardTypeProviderImpl
    ): CardTypeProvider
}
