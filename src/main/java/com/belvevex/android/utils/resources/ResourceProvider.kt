/*
 * Contract for looking up a localized string by resource id.
 */
package com.belvevex.android.utils.resources

interface ResourceProvider {

    fun getString(id: Int): String
}
