package com.belvevex.android.refactoring.migration.login.ui

import androidx.fragment.app.Fragment

/**
 * A function object that always returns the fragment it was built with.
 */
private class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
