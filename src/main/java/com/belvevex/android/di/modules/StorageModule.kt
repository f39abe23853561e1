/*
 * Exposes existing storage objects to Hilt: UserStorage and CartManager come from their own static
 * accessors, and a private SharedPreferences file is opened from the application context.
 */
package com.belvevex.android.di.modules

import android.content.Context
import android.content.SharedPreferences

import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.manager.UserStorage

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class StorageModule {
    @Singleton
    @Provides
    fun provideUserStorage(@ApplicationContext context: Context): UserStorage {
        // Hilt hands out whatever UserStorage.getInstance returns, and the @Singleton scope caches
        // that first result.
        return UserStorage.getInstance(context)
    }

    @Singleton
    @Provides
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        // MODE_PRIVATE restricts the file to this app, and every injector shares the same
        // preferences object.
        return context.getSharedPreferences("UserStorageRef", Context.MODE_PRIVATE)
    }

    @Singleton
    @Provides
    fun provideCartManager(): CartManager = CartManager.cartInstance
}
