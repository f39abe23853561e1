/*
 * Exposes one Boolean local flag and a call that flips it.
 */
package com.belvevex.android.data.repository.interfaces

interface FeatureProviderRepository {

    val accountDeletionByApiLocalFeatureFlag: Boolean

    fun toggleAccountDeletionByApiLocalFeatureFlag()
}
