/*
 * Dagger component scoped per fragment that takes its bindings from MigrationComponent and injects
 * them into an UpdatePasswordFragment.
 */
package com.belvevex.android.refactoring.migration.password.di

import com.belvevex.android.refactoring.base.scopes.PerFragment
import com.belvevex.android.refactoring.migration.di.MigrationComponent
import com.belvevex.android.refactoring.migration.password.ui.UpdatePasswordFragment
import dagger.Component

@PerFragment
@Component(dependencies = [MigrationComponent::class])
interface UpdatePasswordComponent {
    fun inject(fragment: UpdatePasswordFragment)
}
