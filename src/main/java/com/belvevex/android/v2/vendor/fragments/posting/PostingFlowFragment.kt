/*
 * Hosts the posting flow in a single child container and picks its first screen from the
 * arguments. With an item id it opens FoodPostingFragment for that item; without one it opens
 * CaptureDataFragment, passing along the manual-first flag so the capture screen can start on the
 * camera tab.
 */
package com.belvevex.android.v2.vendor.fragments.posting

import android.os.Bundle
import android.view.View
import com.belvevex.android.R
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2

class PostingFlowFragment : BaseFragmentV2() {
    companion object {
        private const val IS_MANUAL_FIRST_ARG = "is_manual_first_arg"
        private const val ITEM_ID_ARG = "item_id_arg"

        fun newInstance(itemId: String?, manualType: Boolean = false): PostingFlowFragment {
            val fragment = PostingFlowFragment()
            val bundle = Bundle()
            bundle.putString(ITEM_ID_ARG, itemId)
            bundle.putBoolean(IS_MANUAL_FIRST_ARG,manualType)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun getItemId() = arguments?.getString(ITEM_ID_ARG)

    override fun getLayoutRes(): Int = R.layout.fragment_posting_flow


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child is placed on every view creation, including recreation, via
        // simpleReplaceFragment; a missing manual flag or missing arguments both default to false.
        getItemId()?.let {
            FragmentUtils.simpleReplaceFragment(
                R.id.rootPostingFlowContainer,
                FoodPostingFragment.newInstance(it),
                childFragmentManager,
                false,
                0
            )
        } ?: FragmentUtils.simpleReplaceFragment(
            R.id.rootPostingFlowContainer,
            CaptureDataFragment.newInstance(arguments?.getBoolean(IS_MANUAL_FIRST_ARG, false)?:false),
            childFragmentManager,
            false,
            0
        )
    }
}
