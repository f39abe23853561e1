/*
 * Tells Dagger to supply PickupsRepositoryImpl wherever PickupsRepository is injected, sharing one
 * instance per @Singleton component.
 */
package com.belvevex.android.v3.shopper.viewmodels.pickups

import com.belvevex.android.v3.shopper.repositories.PickupsRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class PickupsModule {

    @Binds
    @Singleton
    abstract fun providePickupsRepository(
        repository: PickupsRepositoryImpl
    ): PickupsRepository
}
