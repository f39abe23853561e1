/*
 * Constructs the app's data repositories by hand and exposes each through its interface as a
 * singleton. API clients, ResourceProvider, UserStorage and the payment cards data repository are
 * supplied by other modules and passed straight into constructors. Some providers here depend on
 * others in the same module: UserRepository and UserPreferencesRepository feed the email and
 * social auth repositories, and UserPreferencesRepository needs
 * PushAndEmailExistingUserRepository, so Dagger builds those first. The three auth repositories
 * read Auth0Manager's static instance directly instead of receiving it by injection, so that
 * instance must already be set when they are first requested.
 */
package com.belvevex.android.di.modules

import android.content.Context

import com.belvevex.android.data.api.FFApiClientV1
import com.belvevex.android.data.api.FFApiClientV2
import com.belvevex.android.data.repository.EmailAuthRepositoryImpl
import com.belvevex.android.data.repository.OrdersRepositoryImp
import com.belvevex.android.data.repository.PushAndEmailExistingUserRepositoryImpl
import com.belvevex.android.data.repository.PushAndEmailRepositoryImpl
import com.belvevex.android.data.repository.SocialAuthRepositoryImpl
import com.belvevex.android.data.repository.SocialSignUpRepositoryImpl
import com.belvevex.android.data.repository.StoreRepositoryImpl
import com.belvevex.android.data.repository.UserPreferencesRepositoryImpl
import com.belvevex.android.data.repository.UserRepositoryImpl
import com.belvevex.android.data.repository.interfaces.AdvertisingIdRepository
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.EmailAuthRepository
import com.belvevex.android.data.repository.interfaces.OrdersRepository
import com.belvevex.android.data.repository.interfaces.PushAndEmailExistingUserRepository
import com.belvevex.android.data.repository.interfaces.PushAndEmailRepository
import com.belvevex.android.data.repository.interfaces.SocialAuthRepository
import com.belvevex.android.data.repository.interfaces.SocialSignUpRepository
import com.belvevex.android.data.repository.interfaces.StoreRepository
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository
import com.belvevex.android.data.repository.interfaces.UserRepository
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.utils.AppVersionHelper
import com.belvevex.android.utils.Logger
import com.belvevex.android.utils.resources.ResourceProvider
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v3.authentication.Auth0Manager
import com.belvevex.android.v3.authentication.AuthExecutor

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {
    /**
     * StoreRepositoryImpl is the only repository here built on the V1 API client; every other
     * API-backed repository in this module uses FFApiClientV2.
     */
    @Provides
    @Singleton
    internal fun providesStoreRepository(ffApiClientV1: FFApiClientV1): StoreRepository {
        return StoreRepositoryImpl(ffApiClientV1)
    }

    @Provides
    @Singleton
    internal fun providesOrdersRepository(
        ffApiClientV2: FFApiClientV2,
        resourceProvider: ResourceProvider
    ): OrdersRepository {
        return OrdersRepositoryImp(ffApiClientV2, resourceProvider)
    }

    /**
     * Its single instance is reused below as the userRepositoryImpl argument of both the email and
     * social auth repositories.
     */
    @Provides
    @Singleton
    internal fun providesUserRepository(
        userStorage: UserStorage,
        ffApiClientV2: FFApiClientV2,
        resourceProvider: ResourceProvider,
        cardsDataRepository: PaymentCardsDataRepository
    ): UserRepository {
        return UserRepositoryImpl(userStorage, ffApiClientV2, resourceProvider, cardsDataRepository)
    }

    /**
     * Dagger must build all nine dependencies before this one, including
     * PushAndEmailExistingUserRepository from this module. If any of them depended back on
     * UserPreferencesRepository, the graph would form a cycle, which Dagger rejects at compile
     * time.
     */
    @Provides
    @Singleton
    internal fun providesUserPreferencesRepository(
        @ApplicationContext context: Context,
        ffApiClientV2: FFApiClientV2,
        resourceProvider: ResourceProvider,
        appUserOnboardingRepository: AppUserOnboardingRepository,
        pushAndEmailExistingUserRepository: PushAndEmailExistingUserRepository,
        appVersionHelper: AppVersionHelper,
        aaidRepository: AdvertisingIdRepository,
        logger: Logger,
        errorReportingService: ErrorReportingService
    ): UserPreferencesRepository {
        return UserPreferencesRepositoryImpl(
            context,
            ffApiClientV2,
            resourceProvider,
            appUserOnboardingRepository,
            pushAndEmailExistingUserRepository,
            appVersionHelper,
            aaidRepository,
            logger,
            errorReportingService
        )
    }

    /**
     * Arguments are passed by position, so their order must match the EmailAuthRepositoryImpl
     * constructor. The credentials manager comes from Auth0Manager statically and is not injected.
     */
    @Singleton
    @Provides
    internal fun provideEmailAuthRepository(
        userRepositoryImpl: UserRepository,
        userStorage: UserStorage,
        appUserOnboardingRepository: AppUserOnboardingRepository,
        userEngagementService: UserEngagementService,
        cardsDataRepository: PaymentCardsDataRepository,
        userPreferencesRepository: UserPreferencesRepository
    ): EmailAuthRepository {
        // Auth0Manager.instance is read when Dagger first builds this repository: if it is still
        // null, the !! throws NullPointerException, and if it is not an AuthExecutor, the cast
        // throws ClassCastException.
        return EmailAuthRepositoryImpl(
            Auth0Manager.instance!! as AuthExecutor,
            userEngagementService,
            Auth0Manager.getCredentialsManager(),
            userRepositoryImpl,
            userStorage,
            appUserOnboardingRepository,
            cardsDataRepository,
            userPreferencesRepository
        )
    }

    /**
     * Same Auth0Manager requirement as the email variant, with no credentials manager or
     * onboarding repository, and userStorage comes before userRepositoryImpl here, matching this
     * constructor's order.
     */
    @Singleton
    @Provides
    internal fun provideSocialAuthRepository(
        userRepositoryImpl: UserRepository,
        userEngagementService: UserEngagementService,
        userStorage: UserStorage,
        cardsDataRepository: PaymentCardsDataRepository,
        userPreferencesRepository: UserPreferencesRepository
    ): SocialAuthRepository {
        return SocialAuthRepositoryImpl(
            Auth0Manager.instance!! as AuthExecutor,
            userEngagementService,
            userStorage,
            userRepositoryImpl,
            cardsDataRepository,
            userPreferencesRepository
        )
    }

    /**
     * Auth0Manager.instance is passed without the AuthExecutor cast; the !! still throws if the
     * instance has not been set by the time this is built.
     */
    @Singleton
    @Provides
    internal fun provideSocialSignUpDetailsRepository(
        appUserOnboardingRepository: AppUserOnboardingRepository,
        userEngagementService: UserEngagementService,
        userStorage: UserStorage
    ): SocialSignUpRepository {
        return SocialSignUpRepositoryImpl(
            Auth0Manager.instance!!,
            appUserOnboardingRepository,
            userEngagementService,
            userStorage
        )
    }

    /**
     * Built from the same four inputs as the existing-user variant below, but it is a separate
     * singleton with its own implementation class.
     */
    @Singleton
    @Provides
    internal fun providePushAndEmailRepository(
        @ApplicationContext context: Context,
        ffApiClientV2: FFApiClientV2,
        resourceProvider: ResourceProvider,
        userStorage: UserStorage
    ): PushAndEmailRepository {
        return PushAndEmailRepositoryImpl(
            context,
            ffApiClientV2,
            resourceProvider,
            userStorage
        )
    }

    /**
     * This instance is also a dependency of providesUserPreferencesRepository, so it is created
     * before that repository.
     */
    @Singleton
    @Provides
    internal fun providePushAndEmailExistingUserRepository(
        @ApplicationContext context: Context,
        ffApiClientV2: FFApiClientV2,
        resourceProvider: ResourceProvider,
        userStorage: UserStorage
    ): PushAndEmailExistingUserRepository {
        return PushAndEmailExistingUserRepositoryImpl(
            context,
            ffApiClientV2,
            resourceProvider,
            userStorage
        )
    }
}
