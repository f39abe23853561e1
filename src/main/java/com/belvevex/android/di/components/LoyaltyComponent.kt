/*
 * Dagger component for the loyalty screens: each inject call fills the @Inject members of one of
 * three view models, and under LoyaltyScope they share a single LoyaltyRepository per component
 * instance.
 */
package com.belvevex.android.di.components

import com.belvevex.android.di.modules.LoyaltyModule
import com.belvevex.android.di.scopes.LoyaltyScope
import com.belvevex.android.v3.shopper.viewmodels.loyalty.LoyaltyAddCardViewModel
import com.belvevex.android.v3.shopper.viewmodels.loyalty.LoyaltyCardsViewModel
import com.belvevex.android.v3.shopper.viewmodels.loyalty.LoyaltyViewModel
import dagger.Component

@LoyaltyScope
@Component(modules = [LoyaltyModule::class])
interface LoyaltyComponent {

    fun inject(injectObj: LoyaltyAddCardViewModel)
    fun inject(injectObj: LoyaltyCardsViewModel)
    fun inject(injectObj: LoyaltyViewModel)

}
