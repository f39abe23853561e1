/*
 * Provides one shared, mutable map from string keys to lists of FoodBaseData, created once for the
 * whole singleton component.
 */
package com.belvevex.android.di.hilt

import com.belvevex.android.v2.rest.models.FoodBaseData

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.ArrayList
import java.util.LinkedHashMap

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class StoresDataModule {

    /**
     * LinkedHashMap keeps entries in insertion order, and because the map is a singleton, a write
     * made by one injector is seen by every other.
     */
    @Singleton
    @Provides
    fun provideStoresItemCachedMap(): MutableMap<String, ArrayList<FoodBaseData>> =
        LinkedHashMap<String, ArrayList<FoodBaseData>>()
}
