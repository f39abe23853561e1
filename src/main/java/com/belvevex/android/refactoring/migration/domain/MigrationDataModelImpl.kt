/*
 * Checks password strength, finishes account migration and logs out, announcing logout through a
 * subject that replays its last value. isPasswordStrong and getPasswordStrongError use the same
 * seven-character minimum and the same digit, lowercase and uppercase patterns, and the second
 * picks a message resource. migrationCompleted and logout change shared state in UserStorage and
 * AuthenticationProvider. logout signals subscribers only after that clean-up is done.
 */
package com.belvevex.android.refactoring.migration.domain

import com.belvevex.android.R
import com.belvevex.android.refactoring.migration.data.Mode
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v3.authentication.AuthenticationProvider
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class MigrationDataModelImpl @Inject constructor(private val mode: Mode): MigrationDataModel {

    /**
     * The subject starts with no value, so subscribers receive nothing until logout runs, and a
     * subscriber that arrives later still gets the last true.
     */
    private val logoutBehaviorSubject = BehaviorSubject.create<Boolean>()

    override fun isPasswordStrong(password: String): Boolean {
        // The checks stop at the first failure: length, then digit, then lowercase, then
        // uppercase. "abcDEF1" passes and "abcdef1" fails on uppercase. Only ASCII letters count
        // toward the letter checks.
        return if (password.length < 7) {
            false
        } else {
            // Strong: contains a digit, a lowercase and an uppercase letter
            val strongPassword = ".*\\d.*".toRegex()
            if (strongPassword.containsMatchIn(password)) {
                val containLowerCase = ".*[a-z]+.*".toRegex()
                if (containLowerCase.containsMatchIn(password)) {
                    val containsUpperCase = ".*[A-Z]+.*".toRegex()
                    containsUpperCase.containsMatchIn(password)
                } else {
                    false
                }

            } else {
                false
            }
        }
    }

    override fun getPasswordStrongError(password: String): Int {
        val isLongEnough = password.length >= 7

        val containsNumber = ".*\\d.*".toRegex().containsMatchIn(password)
        val containsLowerCase = ".*[a-z]+.*".toRegex().containsMatchIn(password)
        val containsUpperCase = ".*[A-Z]+.*".toRegex().containsMatchIn(password)

        // A specific message is chosen only when exactly one rule fails. "Ab1" gets the length
        // message, while "abcdefg" fails two rules and gets the general policy, as does a password
        // that passes every rule.
        return when {
            !isLongEnough && (containsNumber && containsLowerCase && containsUpperCase) -> {
                R.string.shopper_auth0_password_lenght_policy
            }
            isLongEnough && !containsNumber && (containsLowerCase && containsUpperCase) -> {
                R.string.shopper_auth0_password_number_policy
            }
            isLongEnough && (containsNumber && !containsLowerCase && containsUpperCase) -> {
                R.string.shopper_auth0_password_lowercase_policy
            }
            isLongEnough && (containsNumber && containsLowerCase && !containsUpperCase) -> {
                R.string.shopper_auth0_password_uppercase_policy
            }
            else -> R.string.shopper_auth0_password_policy
        }
    }

    override fun migrationCompleted(): Boolean {
        // With no cached token, nothing changes and the method returns false. Otherwise the old
        // auth token is cleared and saved before switchToAuth0 is called.
        if (AuthenticationProvider.getAuth0AuthenticationExecutor().getCachedAccessToken().isNotEmpty()) {
            val userData = UserStorage.getInstance().userData
            userData.authToken = null
            UserStorage.getInstance().saveUserData(userData)
            AuthenticationProvider.switchToAuth0()
            return true
        } else {
            return false
        }
    }

    override fun logout() {
        UserStorage.getInstance().logout()
        AuthenticationProvider.getAuthenticationExecutor().cleanShopperData()
        AuthenticationProvider.selectAuthenticationManager()
        // This is emitted last so that observers react only after user data and shopper data have
        // been cleared.
        logoutBehaviorSubject.onNext(true)
    }

    override fun getLogoutObservable(): BehaviorSubject<Boolean> = logoutBehaviorSubject

    override fun getMigrationMode(): Mode = mode
}
