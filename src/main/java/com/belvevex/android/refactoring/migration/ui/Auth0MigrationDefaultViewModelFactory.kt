/*
 * Hands out the activity's default ViewModelProvider.Factory each time it is invoked, serving as a
 * function-typed factory producer.
 */
package com.belvevex.android.refactoring.migration.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class Auth0MigrationDefaultViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
