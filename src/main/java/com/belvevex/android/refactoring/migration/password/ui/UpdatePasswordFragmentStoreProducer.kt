/*
 * Callable object that gives view model creation the ViewModelStore of its owner.
 */
package com.belvevex.android.refactoring.migration.password.ui

import androidx.lifecycle.ViewModelStore
import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the lazily resolved owner.
 */
class UpdatePasswordFragmentStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * Reading ownerDelegate.value resolves the owner on the first call, and later calls reuse that
     * same owner.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
