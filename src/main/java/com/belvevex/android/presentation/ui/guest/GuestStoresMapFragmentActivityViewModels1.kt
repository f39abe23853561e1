/*
 * Returns the hosting activity's ViewModelStore, so view models obtained through it live at
 * activity scope.
 */
package com.belvevex.android.presentation.ui.guest

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the parent activity's [ViewModelStore].
 */
class GuestStoresMapFragmentActivityViewModels1(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
