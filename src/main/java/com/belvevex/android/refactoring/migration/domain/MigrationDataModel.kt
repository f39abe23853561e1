/*
 * Migration-screen contract: password checks, finishing migration, logout with an observable
 * signal, and the mode the screen runs in.
 */
package com.belvevex.android.refactoring.migration.domain

import com.belvevex.android.refactoring.migration.data.Mode
import io.reactivex.Observable

interface MigrationDataModel {
    fun isPasswordStrong(password: String): Boolean
    fun getPasswordStrongError(password: String): Int

    fun migrationCompleted(): Boolean
    fun logout()
    fun getLogoutObservable(): Observable<Boolean>
    fun getMigrationMode(): Mode
}
