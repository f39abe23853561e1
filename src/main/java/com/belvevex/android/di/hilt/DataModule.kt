package com.belvevex.android.di.hilt

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Listed on the singleton component; the component holds no binding from it.
 */
@Module
@InstallIn(SingletonComponent::class)
class DataModule
