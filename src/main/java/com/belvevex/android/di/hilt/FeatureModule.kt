/*
 * Binds two feature status interfaces to their implementations as singletons. Dagger builds the
 * implementation classes through their injectable constructors and hands them out under the
 * interface types.
 */
package com.belvevex.android.di.hilt

import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProvider
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProviderImpl
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider
import com.belvevex.android.v3.helpers.features.FeatureStatusProviderImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * One feature flag provider for the whole app; the common provider wraps it.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class FeatureModule {

    /**
     * Callers asking for FeatureStatusProvider get the single FeatureStatusProviderImpl instance.
     */
    @Binds
    @Singleton
    abstract fun provideFeatureManager(featureStatusProvider: FeatureStatusProviderImpl): FeatureStatusProvider

    @Binds
    @Singleton
    abstract fun provideCommonFeature(commonFeatureStatusProvider: CommonFeatureStatusProviderImpl): CommonFeatureStatusProvider
}
