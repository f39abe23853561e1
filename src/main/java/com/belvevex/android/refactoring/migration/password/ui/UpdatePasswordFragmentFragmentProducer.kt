package com.belvevex.android.refactoring.migration.password.ui

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the view model owner.
 */
class UpdatePasswordFragmentFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so the owner never changes.
     */
    override fun invoke(): Fragment = fragment
}
