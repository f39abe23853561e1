/*
 * Registers app-wide singletons for logging, version info, consent and permissions. Each provider
 * builds its object on the first request, and the singleton component hands back that same object
 * afterwards.
 */
package com.belvevex.android.di.hilt

import android.content.Context
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.utils.AppVersionHelper
import com.belvevex.android.utils.ConsentHelper
import com.belvevex.android.utils.Logger
import com.belvevex.android.utils.PermissionManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ApplicationModule {

    @Provides
    @Singleton
    fun provideLogger(): Logger = Logger()

    /**
     * The ErrorReportingService is injected, so the helper shares whichever instance the graph
     * binds for that interface.
     */
    @Provides
    @Singleton
    fun provideAppVersionHelper(errorReportingService: ErrorReportingService): AppVersionHelper =
        AppVersionHelper(errorReportingService)

    @Provides
    @Singleton
    fun provideConsentHelper(): ConsentHelper = ConsentHelper()

    /**
     * Takes the Context that AppModule provides.
     */
    @Provides
    @Singleton
    fun providePermissionManager(context: Context): PermissionManager = PermissionManager(context)
}
