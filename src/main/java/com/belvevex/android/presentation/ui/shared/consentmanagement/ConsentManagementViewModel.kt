package com.belvevex.android.presentation.ui.shared.consentmanagement

/**
 * Ends with "?" so query parameters can be appended directly.
 */
private const val ConsentManagement_WEB_VIEW_BASE_URL = "https://appassets.androidplatform.net/assets/ketch_consent_index.html?"
