package com.belvevex.android.presentation.ui.shared.consentmanagement

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Identity passed to the consent management experience, as a code and its value
 */
@Parcelize
data class Identity(
    val code: String,
    val value: String
) : Parcelable
