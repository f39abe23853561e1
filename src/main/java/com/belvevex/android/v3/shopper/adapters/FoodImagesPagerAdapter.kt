/*
 * Backs a ViewPager with one ImageView for each URL in images, so the page count is the list size.
 * instantiateItem builds a full-size, center-cropped view and starts Universal Image Loader on it.
 * It adds the view to the container and returns the view itself as the page key, which
 * isViewFromObject compares by equality and destroyItem removes.
 */
package com.belvevex.android.v3.shopper.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * Pages of a food item's photos, one image per page, loaded from their URLs.
 */
class FoodImagesPagerAdapter(private val images: List<String>) : PagerAdapter() {

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val imageView = ImageView(collection.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        ImageLoader.getInstance().displayImage(images[position], imageView)
        collection.addView(imageView)
        return imageView
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The object passed in is the ImageView that instantiateItem returned, so the cast holds.
        collection.removeView(view as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = images.size
}
