/*
 * Binds UserStorageRef as the single UserStorageRefactoring for the app. It is a separate class
 * from the UserStorage provided in StorageModule.
 */
package com.belvevex.android.di.modules

import com.belvevex.android.v2.manager.UserStorageRef
import com.belvevex.android.v2.manager.UserStorageRefactoring

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class UserStorageModule {

    @Singleton
    @Binds
    abstract fun bindsUserStorageRef(userStorage: UserStorageRef): UserStorageRefactoring
}
