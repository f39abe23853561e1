package com.belvevex.android.refactoring.migration.password.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the [ViewModelStoreOwner] from the given owner producer.
 */
class UpdatePasswordFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Delegates on every call without caching. The given producer alone decides the owner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
