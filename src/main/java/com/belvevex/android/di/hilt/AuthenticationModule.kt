package com.belvevex.android.di.hilt

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Listed on the activity component; the component holds no binding from it.
 */
@Module
@InstallIn(ActivityComponent::class)
class AuthenticationModule
