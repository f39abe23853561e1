/*
 * Binds AuthTokenManagerImpl to AuthTokenManager in the singleton component, so every class asking
 * for the interface shares a single token manager instance.
 */
package com.belvevex.android.di.hilt

import com.belvevex.android.v3.authentication.refactoring.AuthTokenManager
import com.belvevex.android.v3.authentication.refactoring.AuthTokenManagerImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class TokenModule {
    @Binds
    @Singleton
    abstract fun bindAuthTokenManager(authProvider: AuthTokenManagerImpl): AuthTokenManager
}
