/*
 * Dagger component for the social migration fragment, scoped per fragment, that gets its
 * dependencies from the MigrationComponent passed to the factory and injects them into the
 * fragment.
 */
package com.belvevex.android.refactoring.migration.social.di

import com.belvevex.android.refactoring.base.scopes.PerFragment
import com.belvevex.android.refactoring.migration.di.MigrationComponent
import com.belvevex.android.refactoring.migration.social.ui.SocialMigrationFragment
import dagger.Component

@PerFragment
@Component(dependencies = [MigrationComponent::class])
interface SocialMigrationComponent {
    @Component.Factory
    interface Factory {
        fun create(
            mode: MigrationComponent
        ): SocialMigrationComponent
    }

    fun inject(fragment: SocialMigrationFragment)
}
