package com.belvevex.android.v3.shopper.fragments

import android.view.View
import com.belvevex.android.v2.fragments.BaseFragment

/**
 * Base of the newer screens: the same layout inflation, progress dialog, status bar and request
 * helpers as BaseFragment, but each screen sets up its views in onViewCreated itself.
 */
abstract class BaseFragmentV2 : BaseFragment() {

    override fun initViews(view: View) {}
}
