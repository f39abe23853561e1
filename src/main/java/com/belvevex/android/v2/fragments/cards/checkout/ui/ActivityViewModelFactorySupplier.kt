/*
 * Hands back the host activity's default view model factory for activity-scoped view models.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactorySupplier(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    /**
     * Fails if no activity is attached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
