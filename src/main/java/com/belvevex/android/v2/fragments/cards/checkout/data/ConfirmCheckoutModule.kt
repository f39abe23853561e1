/*
 * Tells Dagger to supply ConfirmCheckoutRepositoryV2Impl wherever ConfirmCheckoutRepositoryV2 is
 * injected, as one instance per singleton component.
 */
package com.belvevex.android.v2.fragments.cards.checkout.data

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ConfirmCheckoutModule {

    @Binds
    @Singleton
    abstract fun bindsConfirmCheckoutRepositoryV2(
        confirmCheckoutRepository: ConfirmCheckoutRepositoryV2Impl
    ): ConfirmCheckoutRepositoryV2
}
