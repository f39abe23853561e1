/*
 * Callable object that provides the ViewModelProvider.Factory for this fragment's view models,
 * usable wherever a () -> ViewModelProvider.Factory is expected.
 */
package com.belvevex.android.refactoring.migration.password.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Supplies the owner's default factory, falling back to the fragment's default factory.
 */
class UpdatePasswordFragmentFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The safe cast yields null for an owner without a default factory, so a plain
     * ViewModelStoreOwner falls back to the fragment's own factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
