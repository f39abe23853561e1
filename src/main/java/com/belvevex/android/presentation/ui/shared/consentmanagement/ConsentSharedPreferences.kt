package com.belvevex.android.presentation.ui.shared.consentmanagement

/**
 * Storage for the consent strings and the per-user jurisdictions
 */
interface ConsentSharedPreferences {
    /**
     * The TCF and US privacy strings are global; jurisdiction is kept per user id.
     */
    fun getTCFTCString(): String?
    fun saveTCFTCString(value: String?)
    fun getUSPrivacyString(): String?
    fun saveUSPrivacyString(value: String?)
    fun saveJurisdiction(userId: String, jurisdiction: String?)
    fun getJurisdiction(userId: String): String?
    fun clearPreferences()
}
