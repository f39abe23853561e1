/*
 * Returns the hosting activity's default ViewModelProvider.Factory, used to build view models
 * scoped to that activity.
 */
package com.belvevex.android.presentation.ui.guest

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the parent activity's default [ViewModelProvider.Factory].
 */
class GuestStoresMapFragmentActivityViewModels3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Works only on an attached fragment, since requireActivity throws otherwise.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
