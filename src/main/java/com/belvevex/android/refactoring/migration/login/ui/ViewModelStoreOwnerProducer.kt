package com.belvevex.android.refactoring.migration.login.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Casts the producer's result to ViewModelStoreOwner, and a result that is not an owner throws
 * ClassCastException.
 */
private class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
