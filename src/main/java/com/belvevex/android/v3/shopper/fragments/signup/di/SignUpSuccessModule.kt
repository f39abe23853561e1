/*
 * Dagger module that binds the repository interface to its implementation as a singleton, so the
 * view model's injected constructor can receive it.
 */
package com.belvevex.android.v3.shopper.fragments.signup.di

import com.belvevex.android.v3.shopper.fragments.signup.data.SignUpSuccessRepository
import com.belvevex.android.v3.shopper.fragments.signup.data.SignUpSuccessRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class SignUpSuccessModule {
    @Binds
    @Singleton
    abstract fun bindsAddPaymentRepository(
        repository: SignUpSuccessRepositoryImpl
    ): SignUpSuccessRepository
}
