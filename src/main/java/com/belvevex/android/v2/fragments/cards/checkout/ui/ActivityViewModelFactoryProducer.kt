/*
 * Yields the default view model factory of the fragment's host activity.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    /**
     * Read on each call; throws when detached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
