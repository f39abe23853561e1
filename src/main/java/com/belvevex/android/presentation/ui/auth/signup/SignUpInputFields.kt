/*
 * Models sign-up form fields, each carrying an optional error text where null means the field
 * passed validation.
 */
package com.belvevex.android.presentation.ui.auth.signup

import com.belvevex.android.presentation.UiText

sealed class SignUpInputFields(val error: UiText?) {
    class FirstName(val e: UiText?) : SignUpInputFields(e)

    class LastName(val e: UiText?) : SignUpInputFields(e)

    class Email(val e: UiText?) : SignUpInputFields(e)

    class Password(val e: UiText?) : SignUpInputFields(e)
}
