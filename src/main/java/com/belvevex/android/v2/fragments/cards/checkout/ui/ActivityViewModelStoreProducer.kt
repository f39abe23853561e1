/*
 * Yields the host activity's view model store, so stored instances outlive the fragment.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    /**
     * Throws before attachment.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
