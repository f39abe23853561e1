/*
 * Points view model lookups at the activity's store, so models outlive the fragment.
 */
package com.belvevex.android.presentation.ui.guest

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Requires an attached fragment, or requireActivity throws.
     */
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
