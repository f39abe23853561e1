/*
 * Decides whether a jurisdiction code needs consent by an exact, case-sensitive lookup in a fixed
 * list, and a null code gives false.
 */
package com.belvevex.android.utils

class ConsentHelper {
    fun isConsentRequired(jurisdiction: String?): Boolean {
        return CONSENT_JURISDICTIONS.let { list ->
            return jurisdiction?.let {
                list.contains(it)
            } ?: false
        }
    }

    companion object {
        val CONSENT_JURISDICTIONS = listOf("CAQC")
    }
}
