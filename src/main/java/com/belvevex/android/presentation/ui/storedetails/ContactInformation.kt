package com.belvevex.android.presentation.ui.storedetails

/**
 * A data class representing the contact information of a store.
 *
 * @property phone The phone number of the store to call.
 * @property email The email address of the store to send email.
 * @property website The webpage of the store.
 */
data class ContactInformation(
    val phone: String,
    val email: String,
    val website: String
)
