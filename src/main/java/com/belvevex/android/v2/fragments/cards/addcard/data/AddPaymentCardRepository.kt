/*
 * Declares the add-card data contract: the billing countries, saving a card and resolving string
 * resources.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data

import androidx.annotation.StringRes
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.AddCardViewState
import com.belvevex.android.v2.models.BillingCountry
import com.stripe.android.model.CardParams
import kotlinx.coroutines.flow.Flow

interface AddPaymentCardRepository {

    val billingCountries: Array<BillingCountry>

    /**
     * Returns a Flow of view states, so callers must collect it to receive them.
     */
    fun onSave(
        card: CardParams,
        country: BillingCountry,
        addedScreen: String,
    ): Flow<AddCardViewState>

    fun getString(@StringRes res: Int): String
}
