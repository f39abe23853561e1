/*
 * Dagger module that binds StoresMapRepository to StoresMapRepositoryImpl, giving one
 * Singleton-scoped instance per component.
 */
package com.belvevex.android.v3.shopper.repositories

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class StoresMapModule {
    @Binds
    @Singleton
    abstract fun bindsStoresMapRepository(storesMapRepository: StoresMapRepositoryImpl) :
            StoresMapRepository
}
