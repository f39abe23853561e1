/*
 * Contract for a selectable billing country: display title, flag string, payment publishable key
 * and country code, all serializable.
 */
package com.belvevex.android.v2.models

import android.content.Context

import java.io.Serializable

interface BillingCountry : Serializable{
    fun getTitle(context : Context) : String
    fun getFlagUTF(): String
    fun getStripeKey(): String
    fun getCountryCode(): String
}
