/*
 * Sealed set of outcomes the consent-management UI can report, so an exhaustive when covers every
 * case; some carry a url, message or flag.
 */
package com.belvevex.android.presentation.ui.shared.consentmanagement

sealed class UIStatus {
    object Success : UIStatus()
    class Error(val message: String) : UIStatus()
    object DeleteData : UIStatus()
    object Dismissed : UIStatus()
    /**
     * Keeps data-class equality, so two instances with the same url compare equal, unlike
     * OpenWebView.
     */
    data class OpenWebViewInHiddenMode(val url: String) : UIStatus()
    data class OpenWebView(val url: String) : UIStatus() {
        // Never equal to anything, so each instance counts as a distinct status.
        override fun equals(oUrl: Any?): Boolean {
            return false
        }
        override fun hashCode(): Int {
            return url.hashCode()
        }
    }
    object LoadWebViewTimeout : UIStatus()
    data class VerifyJurisdiction(val isConsentRequired: Boolean) : UIStatus()
}
