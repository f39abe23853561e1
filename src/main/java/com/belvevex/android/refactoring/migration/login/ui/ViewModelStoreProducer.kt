/*
 * Returns the view model store of the lazily resolved owner, resolving the owner first if no
 * earlier access already did.
 */
package com.belvevex.android.refactoring.migration.login.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

private class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
