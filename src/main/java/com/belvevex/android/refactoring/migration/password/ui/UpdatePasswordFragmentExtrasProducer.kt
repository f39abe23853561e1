/*
 * Callable object for view model creation extras, usable wherever a () -> CreationExtras parameter
 * is expected.
 */
package com.belvevex.android.refactoring.migration.password.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * Supplies the given creation extras, falling back to the owner's defaults or
 * [CreationExtras.Empty].
 */
class UpdatePasswordFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The owner is resolved only when no extras producer was given, so supplying one never touches
     * ownerDelegate.
     */
    override fun invoke() = extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
