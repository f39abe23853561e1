/*
 * Dagger component scoped per fragment that takes its bindings from MigrationComponent and injects
 * them into a LoginAgainFragment.
 */
package com.belvevex.android.refactoring.migration.login.di

import com.belvevex.android.refactoring.base.scopes.PerFragment
import com.belvevex.android.refactoring.migration.di.MigrationComponent
import com.belvevex.android.refactoring.migration.login.ui.LoginAgainFragment

import dagger.Component

@PerFragment
@Component(dependencies = [MigrationComponent::class])
interface LoginAgainComponent {
    fun inject(fragment: LoginAgainFragment)
}
