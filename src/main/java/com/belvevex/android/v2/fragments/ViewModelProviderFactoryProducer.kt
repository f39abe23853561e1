/*
 * Returns the host activity's default ViewModelProvider.Factory. requireActivity throws when the
 * fragment isn't attached to an activity.
 */
package com.belvevex.android.v2.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelProviderFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
