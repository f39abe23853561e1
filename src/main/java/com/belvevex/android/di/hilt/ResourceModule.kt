/*
 * Binds ResourceProviderImpl as the app-wide ResourceProvider, so every class injecting the
 * interface in the singleton component receives one shared instance.
 */
package com.belvevex.android.di.hilt

import com.belvevex.android.utils.resources.ResourceProvider
import com.belvevex.android.utils.resources.ResourceProviderImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ResourceModule {
    @Binds
    @Singleton
    abstract fun bindsResourceProvider(resourceProvider: ResourceProviderImpl): ResourceProvider
}
