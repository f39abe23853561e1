/*
 * Declares app-wide bindings for Hilt's SingletonComponent: a plain Context taken from the
 * application context, the shared FFMParticle instance, two preference-backed objects built over
 * that context, and the main dispatcher. Each method is @Singleton, so it runs at most once per
 * component and every injection site receives the same object.
 */
package com.belvevex.android.di.modules

import android.content.Context
import com.belvevex.android.data.repository.AdvertisingIdRepositoryImpl
import com.belvevex.android.data.repository.interfaces.AdvertisingIdRepository
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentSharedPreferences
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentSharedPreferencesImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * Offers the application context as a plain Context binding.
     */
    @Provides
    @Singleton
    internal fun getContext(@ApplicationContext context: Context): Context = context

    @Provides
    @Singleton
    internal fun getFFMParticle(): FFMParticle = FFMParticle.getInstance()

    /**
     * Built over the application context, which lives as long as the singleton component that
     * holds this repository.
     */
    @Provides
    @Singleton
    internal fun provideAdvertisingIdProvider(@ApplicationContext context: Context): AdvertisingIdRepository =
        AdvertisingIdRepositoryImpl(context)

    @Provides
    @Singleton
    internal fun provideConsentSharedPreferences(@ApplicationContext context: Context): ConsentSharedPreferences =
        ConsentSharedPreferencesImpl(context)

    /**
     * Binds the unqualified CoroutineDispatcher to Main, so code that injects it runs on the main
     * thread unless it switches dispatchers itself.
     */
    @Provides
    @Singleton
    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
