package com.belvevex.android.presentation.ui.shared.consentmanagement

import com.google.gson.annotations.SerializedName

/**
 * Consent purposes and vendors received from the consent management web view
 */
data class Consent(
    @SerializedName("purposes")
    var purposes: Map<String, Boolean>?,

    @SerializedName("vendors")
    var vendors: List<String>?
)
