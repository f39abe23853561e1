/*
 * Gives a view model its CreationExtras, using the caller's producer when one exists and the host
 * activity's defaults otherwise.
 */
package com.belvevex.android.v2.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider5(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity runs only without a producer and throws if the fragment has no activity
        // yet.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
