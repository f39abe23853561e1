/*
 * Fixed United States billing country with no state. Its title puts the flag string before the
 * localized name, and getCountryCode reads Locale.US, giving "US".
 */
package com.belvevex.android.v2.models

import android.content.Context

import com.belvevex.android.R

import java.io.Serializable
import java.util.Locale

class USBillingCountry : BillingCountry, Serializable  {
    override fun getTitle(context: Context): String {
        // Uses the same escaped string that getFlagUTF returns, followed by a space and the
        // resource text.
        return "\uD83C\uDDFA\uD83C\uDDF8 ${context.resources.getString(R.string.common_USA)}"
    }

    override fun getFlagUTF(): String {
        return "\uD83C\uDDFA\uD83C\uDDF8"
    }

    override fun getStripeKey(): String {
        return "STRIPE_PUBLISHABLE_KEY_US_PLACEHOLDER"
    }

    override fun getCountryCode(): String {
        return Locale.US.country
    }
}
