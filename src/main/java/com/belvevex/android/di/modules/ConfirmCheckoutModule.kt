/*
 * Binds CheckoutRepositoryImpl as the single CheckoutRepository for the app, so every class
 * injecting the interface shares one instance.
 */
package com.belvevex.android.di.modules

import com.belvevex.android.data.repository.CheckoutRepositoryImpl
import com.belvevex.android.data.repository.interfaces.CheckoutRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ConfirmCheckoutModule {
    @Singleton
    @Binds
    abstract fun bindsConfirmCheckoutRepositoryV2(confirmCheckoutRepository: CheckoutRepositoryImpl): CheckoutRepository
}
