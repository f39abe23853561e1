/*
 * Dagger module that binds ThankRepositoryImpl as the ThankRepository implementation, so each
 * Singleton-scoped component hands out one shared instance.
 */
package com.belvevex.android.v2.fragments.thanksscreen.di

import com.belvevex.android.v2.fragments.thanksscreen.data.ThankRepository
import com.belvevex.android.v2.fragments.thanksscreen.data.ThankRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class ThankModel {

    @Binds
    @Singleton
    abstract fun bindsThankRepository(repository: ThankRepositoryImpl): ThankRepository
}
