/*
 * Supplies CreationExtras for view model creation. An explicit producer takes priority; otherwise
 * the owner's default extras are used when it offers a default factory, or else
 * CreationExtras.Empty. The owner is resolved only when no producer is given.
 */
package com.belvevex.android.refactoring.migration.login.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

private class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
