/*
 * Creates one DailyEvent, built on the application context, and one ValidationHelper for the whole
 * app.
 */
package com.belvevex.android.di.modules

import android.content.Context

import com.belvevex.android.utils.DailyEvent
import com.belvevex.android.utils.ValidationHelper

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class UtilsModule {
    @Provides
    @Singleton
    internal fun provideDailyEvent(@ApplicationContext context: Context): DailyEvent {
        return DailyEvent(context)
    }

    @Provides
    @Singleton
    internal fun provideValidationHelper(): ValidationHelper {
        return ValidationHelper()
    }
}
