/*
 * Dagger module that supplies the sign-up flow's repository.
 */
package com.belvevex.android.di.modules

import com.belvevex.android.di.scopes.SignUpScope
import com.belvevex.android.v3.shopper.repositories.SignUpRepository
import dagger.Module
import dagger.Provides

@Module
class SignUpModule {
    /**
     * Scoped, so each SignUpComponent creates one repository and reuses it.
     */
    @SignUpScope
    @Provides
    fun provideSignUpRepository(): SignUpRepository = SignUpRepository()
}
