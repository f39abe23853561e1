/*
 * Checks inputs: an email against Android's email address pattern, a password by its length and
 * character classes, and a name by being non-empty.
 */
package com.belvevex.android.utils

import android.util.Patterns

class ValidationHelper {
    fun isEmailValid(email: String?) =
        email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isPasswordValid(password: String): Boolean {
        val regFindValidChar = "[a-z]+"
        val regFindValidUppercaseChar = "[A-Z]+"
        // A password needs at least 7 characters, including a digit, a lowercase letter and an
        // uppercase ASCII letter. "Abcdef1" passes and "abcdef1" fails.
        if (password.length < 7 || !".*\\d.*".toRegex().containsMatchIn(password) ||
            !".*$regFindValidChar.*".toRegex().containsMatchIn(password) ||
            !".*$regFindValidUppercaseChar.*".toRegex().containsMatchIn(password)) return false
        return true
    }

    fun isNameValid(name: String) = name.isNotEmpty()
}
