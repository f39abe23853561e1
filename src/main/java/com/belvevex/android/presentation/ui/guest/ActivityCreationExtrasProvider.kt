/*
 * Supplies CreationExtras for view models owned by the fragment's host activity.
 */
package com.belvevex.android.presentation.ui.guest

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * A non-null producer wins, otherwise the activity defaults are used. requireActivity throws
     * if the fragment is detached.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
