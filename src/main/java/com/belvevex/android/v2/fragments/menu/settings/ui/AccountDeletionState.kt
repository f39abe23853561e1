/*
 * Sealed set of two singleton cases that choose an account-deletion path.
 */
package com.belvevex.android.v2.fragments.menu.settings.ui

sealed class AccountDeletionState {
    object KetchAccountDeletion : AccountDeletionState()
    object ApiAccountDeletion : AccountDeletionState()
}
