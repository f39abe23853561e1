/*
 * Returns the activity's ViewModelStore on each invocation, serving as a function-typed store
 * producer.
 */
package com.belvevex.android.refactoring.migration.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class Auth0MigrationViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
