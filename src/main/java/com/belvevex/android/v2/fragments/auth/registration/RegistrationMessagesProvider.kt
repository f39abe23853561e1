/*
 * Pairs a title and a message string resource for each registration validation error. The private
 * constructor means instances come only from the companion factories, and getMessage turns the
 * pair into text once a Context is available.
 */
package com.belvevex.android.v2.fragments.auth.registration

import android.content.Context

import androidx.annotation.StringRes

import com.belvevex.android.R

class RegistrationMessagesProvider private constructor(private val messageResources: MessageResources) {

    /**
     * Returns the title in first and the message in second, the order showDialog in the fragment
     * unpacks.
     */
    fun getMessage(context: Context): Pair<String, String> =
      Pair(
        context.getString(messageResources.titleResId),
        context.getString(messageResources.messageResId)
      )

    class MessageResources(@StringRes val titleResId: Int, @StringRes val messageResId: Int)

    companion object {
        // emptyUserName and emptyCredentials use the same two resources, so both cases show
        // identical dialog text.
        fun emptyUserName() = RegistrationMessagesProvider(
          MessageResources(
            R.string.sign_error_title_empty_field, R.string.sign_error_msg_empty_field
          )
        )


        fun emptyCredentials() = RegistrationMessagesProvider(
          MessageResources(
            R.string.sign_error_title_empty_field, R.string.sign_error_msg_empty_field
          )
        )

        fun invalidEmail() = RegistrationMessagesProvider(
          MessageResources(
            R.string.sign_error_title_invalid_email, R.string.sign_error_msg_invalid_email
          )
        )

        // Used when the password is shorter than the presenter's PASSWORD_MIN_SIZE.
        fun shortPassword() = RegistrationMessagesProvider(
          MessageResources(
            R.string.sign_error_title_password, R.string.sign_error_msg_password
          )
        )

        fun termsNotConfirmed() = RegistrationMessagesProvider(
          MessageResources(
            R.string.sign_error_title_terms, R.string.sign_error_msg_terms
          )
        )
    }
}
