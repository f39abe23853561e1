package com.belvevex.android.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Reports which fragment the user is going to (when it resumes) and which one is left (when it
 * is detached), so an activity can restyle its window for the fragment on screen.
 */
class FragmentLifecycleCallback(
    private val onFragmentChange: (Fragment) -> Unit,
    private val onFragmentDetach: (Fragment) -> Unit,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        onFragmentChange(f)
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        super.onFragmentDetached(fm, f)
        onFragmentDetach(f)
    }
}
