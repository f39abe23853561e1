/*
 * Provides creation extras for view models kept in the host activity rather than the fragment.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityViewModelExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * The caller's producer takes priority; with none, the activity defaults are read, needing an
     * attached fragment.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
