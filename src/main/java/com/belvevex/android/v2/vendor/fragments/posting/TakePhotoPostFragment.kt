/*
 * Camera screen for taking a photo of a vendor's post, built on CameraFragment. It shows the app
 * bar, sets up the toolbar and sets the title. When created for the first image, it also shows an
 * extra banner with guidance text.
 */
package com.belvevex.android.v2.vendor.fragments.posting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belvevex.android.R
import com.belvevex.android.v2.fragments.CameraFragment
import com.belvevex.android.v2.views.manager.ToolbarManager

class TakePhotoPostFragment : CameraFragment() {

    companion object {
        private var FIRST_IMAGE_ARG = "first_image_arg"

        fun newInstance(isFirstImage: Boolean): TakePhotoPostFragment {
            return TakePhotoPostFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(FIRST_IMAGE_ARG, isFirstImage)
                }
            }
        }
    }

    private var toolbarManager = ToolbarManager()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.appBarLayout).visibility = View.VISIBLE
        toolbarManager.initMaterialToolbar(
            view.findViewById(R.id.toolbar),
            activity as? AppCompatActivity
        )
        // With no arguments or a false flag, the banner keeps the visibility the layout gives it.
        arguments?.let {
            if (it.getBoolean(FIRST_IMAGE_ARG)) {
                view.findViewById<TextView>(R.id.additionalInfoView)?.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.additionalInfoView)
                    ?.text = getString(R.string.vendor_take_photo_screen_banner_text)
            }
        }
        setTitle(getString(R.string.shopper_menu_take_photo))
    }
}
