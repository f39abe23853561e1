/*
 * Returns the host activity's default view model factory, read again on each call.
 */
package com.belvevex.android.presentation.ui.guest

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Throws IllegalStateException when the fragment is not attached to an activity.
     */
    override operator fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
