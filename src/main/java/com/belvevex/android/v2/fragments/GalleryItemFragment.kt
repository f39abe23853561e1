/*
 * Shows one gallery image. newInstance stores the URL in the arguments bundle under URL, and
 * initViews reads it back and passes it with the image view to customDisplay.
 */
package com.belvevex.android.v2.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.belvevex.android.R
import com.belvevex.android.v2.utils.customDisplay

class GalleryItemFragment : BaseFragment() {

    companion object {
        fun newInstance(imageUrl: String): GalleryItemFragment {
            val args = Bundle()
            args.putString(URL, imageUrl)
            val fragment = GalleryItemFragment()
            fragment.arguments = args
            return fragment
        }

        const val URL = "url"
    }

    override fun initViews(view: View) {
        val imageView = view.findViewById<ImageView>(R.id.image)
        // requireArguments throws if no arguments bundle was set, and a missing URL key yields
        // null.
        customDisplay(requireArguments().getString(URL), imageView)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_pager_gallary_v2
    }


}
