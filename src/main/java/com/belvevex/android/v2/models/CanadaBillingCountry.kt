/*
 * Fixed Canada billing country with no state. Its title puts the flag string before the localized
 * country name, and its code comes from Locale.CANADA, giving "CA".
 */
package com.belvevex.android.v2.models

import android.content.Context

import com.belvevex.android.R

import java.io.Serializable
import java.util.Locale

class CanadaBillingCountry : BillingCountry, Serializable{
    override fun getTitle(context: Context): String {
        // Uses the same escaped string that getFlagUTF returns, then a space, then the resource
        // text.
        return "\uD83C\uDDE8\uD83C\uDDE6 ${context.resources.getString(R.string.common_Canada)}"

    }

    override fun getFlagUTF(): String {
        return "\uD83C\uDDE8\uD83C\uDDE6"
    }

    override fun getStripeKey(): String {
        return "STRIPE_PUBLISHABLE_KEY_CA_PLACEHOLDER"
    }

    override fun getCountryCode(): String {
        return Locale.CANADA.country
    }

}
