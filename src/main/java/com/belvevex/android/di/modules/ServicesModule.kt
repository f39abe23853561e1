/*
 * Provides the user engagement and error reporting services as app-wide singletons. The engagement
 * service combines the Iterable SDK's shared instance with UserStorage, the injected logger and a
 * JSON parser created here.
 */
package com.belvevex.android.di.modules

import android.content.Context

import com.belvevex.android.data.service.ErrorReportingServiceImpl
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.data.service.userengagement.UserEngagementServiceImpl
import com.belvevex.android.utils.FFJsonParserImpl
import com.belvevex.android.utils.Logger
import com.belvevex.android.v2.manager.UserStorage
import com.iterable.iterableapi.IterableApi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ServicesModule {
    @Provides
    @Singleton
    internal fun providesUserEngagementService(
        @ApplicationContext context: Context,
        userStorage: UserStorage,
        logger: Logger
    ): UserEngagementService {
        return UserEngagementServiceImpl(
            context,
            IterableApi.getInstance(),
            userStorage,
            jsonParser = FFJsonParserImpl(),
            logger = logger
        )
    }

    @Provides
    @Singleton
    internal fun providersErrorReportingService(context: Context): ErrorReportingService {
        return ErrorReportingServiceImpl(context)
    }
}
