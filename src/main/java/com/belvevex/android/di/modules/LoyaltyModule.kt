/*
 * Supplies the loyalty repository, built once per LoyaltyScope component so every view model
 * injected by that component shares it.
 */
package com.belvevex.android.di.modules

import com.belvevex.android.di.scopes.LoyaltyScope
import com.belvevex.android.v3.shopper.repositories.LoyaltyRepository
import dagger.Module
import dagger.Provides

@Module
class LoyaltyModule {

    @Provides
    @LoyaltyScope
    fun provideLoyaltyRepository(): LoyaltyRepository {
        return LoyaltyRepository()
    }
}
