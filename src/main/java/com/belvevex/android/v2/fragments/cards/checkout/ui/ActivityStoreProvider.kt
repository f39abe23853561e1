/*
 * Returns the host activity's view model store, letting the fragment share view models scoped to
 * that activity.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

@Suppress("FunctionName")
public class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
