/*
 * Returns the host activity's ViewModelStore, so view models kept there are shared with the
 * activity and its fragments.
 */
package com.belvevex.android.v2.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider1(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
