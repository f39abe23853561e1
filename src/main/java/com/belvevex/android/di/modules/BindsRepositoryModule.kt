/*
 * Maps three repository interfaces, for onboarding, feature provision and user engagement, to
 * their implementations, each as an app-wide singleton.
 */
package com.belvevex.android.di.modules

import com.belvevex.android.data.repository.AppUserOnboardingRepositoryImpl
import com.belvevex.android.data.repository.FeatureProvideRepositoryImpl
import com.belvevex.android.data.repository.UserEngagementRepositoryImpl
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.FeatureProviderRepository
import com.belvevex.android.data.repository.interfaces.UserEngagementRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class BindsRepositoryModule {
    /**
     * This singleton AppUserOnboardingRepository is the same instance RepositoryModule's providers
     * receive when they ask for the interface.
     */
    @Singleton
    @Binds
    abstract fun bindAppUserOnboardingRepo(repository: AppUserOnboardingRepositoryImpl): AppUserOnboardingRepository

    /**
     * The interface is FeatureProviderRepository while the implementation is
     * FeatureProvideRepositoryImpl; both names are used as they are imported.
     */
    @Singleton
    @Binds
    abstract fun bindFeatureProviderRepo(repository: FeatureProvideRepositoryImpl): FeatureProviderRepository

    @Singleton
    @Binds
    abstract fun bindUserEngagementRepo(repository: UserEngagementRepositoryImpl): UserEngagementRepository
}
