/*
 * Dagger module that binds SettingsRepository to SettingsRepositoryImpl, so injecting the
 * interface yields one shared implementation per component.
 */
package com.belvevex.android.v2.fragments.menu.settings.di

import com.belvevex.android.v2.fragments.menu.settings.model.repository.SettingsRepository
import com.belvevex.android.v2.fragments.menu.settings.model.repository.SettingsRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class SettingsModule {
    @Binds
    @Singleton
    abstract fun provideSettingsRepository(repository: SettingsRepositoryImpl): SettingsRepository
}
