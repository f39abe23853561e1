/*
 * Dagger module binding the repository interface to its implementation, so injecting
 * StoresMapRepository yields one shared StoresMapRepositoryImpl per singleton component.
 */
package com.belvevex.android.v2.fragments.storesMap.di

import com.belvevex.android.v2.fragments.storesMap.data.StoresMapRepository
import com.belvevex.android.v2.fragments.storesMap.data.StoresMapRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class StoresMapModule {
    @Binds
    @Singleton
    abstract fun bindsStoresMapRepository(repository: StoresMapRepositoryImpl) : StoresMapRepository
}
