/*
 * Hilt module that binds GlobalRepository to GlobalRepositoryImpl as one instance in the singleton
 * component, so injecting the interface yields that implementation.
 */
package com.belvevex.android.v2.mvvm

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
abstract class GlobalModule {
    @Singleton
    @Binds
    abstract fun bindsGlobalRepository(
        globalRepositoryImpl: GlobalRepositoryImpl
    ) : GlobalRepository
}
