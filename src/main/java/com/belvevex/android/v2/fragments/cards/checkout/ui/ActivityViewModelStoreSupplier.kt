/*
 * Returns the host activity's view model store, shared by fragments in that activity.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreSupplier(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    /**
     * Requires an attached fragment.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
