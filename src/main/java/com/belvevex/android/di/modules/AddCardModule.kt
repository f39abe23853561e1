/*
 * Binds the add-card validation implementations to their interfaces as application-wide
 * singletons, so the validator and the card type provider are each created once and shared.
 */
package com.belvevex.android.di.modules

import com.belvevex.android.v2.fragments.cards.addcard.data.validation.AddPaymentCardValidator
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.AddPaymentCardValidatorImpl
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.CardTypeProvider
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.CardTypeProviderImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AddCardModule {
    @Singleton
    @Binds
    abstract fun addPaymentCardValidator(validator: AddPaymentCardValidatorImpl): AddPaymentCardValidator

    @Singleton
    @Binds
    abstract fun cardTypeProvider(cardTypeProvider: CardTypeProviderImpl): CardTypeProvider
}
