/*
 * Returns the host activity's ViewModelStore, so view models kept in it are scoped to the activity
 * rather than the fragment.
 */
package com.belvevex.android.v2.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RequireActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
