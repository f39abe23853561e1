/*
 * Binds ZendeskManager to ZendeskInterface as a singleton, so callers depend only on the interface
 * and share one manager instance.
 */
package com.belvevex.android.di.modules

import com.belvevex.android.v2.manager.ZendeskInterface
import com.belvevex.android.v2.manager.ZendeskManager

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ZendeskModule {

    @Singleton
    @Binds
    abstract fun bindsZendeskManager(zendesk: ZendeskManager): ZendeskInterface
}
