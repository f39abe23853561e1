/*
 * Supplies creation extras for a view model scoped to the fragment's host activity.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * A non-null producer wins; otherwise requireActivity supplies defaults and throws if the
     * fragment is detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
