/*
 * Holds billing-country state for the card form: two index/country pairs (tempCountry and
 * chousenCountry), a dialog flag and the country list, all serializable. Equality and hashing
 * compare the list by content.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data.uiData

import com.belvevex.android.v2.models.BillingCountry
import java.io.Serializable

data class CardBillingCountryData(
    var tempCountry: Pair<Int, BillingCountry?> = Pair(-1, null),
    var chousenCountry: Pair<Int, BillingCountry?> = Pair(-1, null),
    var isShowBillingCountryDialog: Boolean = false,
    var cardBillingCountries: Array<BillingCountry> = arrayOf(),
) : Serializable {

    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CardBillingCountryData

        if (tempCountry != other.tempCountry) return false
        if (chousenCountry != other.chousenCountry) return false
        if (isShowBillingCountryDialog != other.isShowBillingCountryDialog) return false
        // contentEquals compares the arrays element by element in order, so the same countries in
        // another order make the objects unequal.
        if (!cardBillingCountries.contentEquals(other.cardBillingCountries)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tempCountry.hashCode()
        result = 31 * result + chousenCountry.hashCode()
        result = 31 * result + isShowBillingCountryDialog.hashCode()
        // contentHashCode matches the content-based equals, so equal instances hash alike in sets
        // and maps.
        result = 31 * result + cardBillingCountries.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Returns Any's form: the class name, '@' and the hex of the hashCode above.
        return super.toString()
    }
}
