/*
 * Pages through images, creating a GalleryItemFragment for each URL in imageList, with the page
 * count tied to the list size.
 */
package com.belvevex.android.v2.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.belvevex.android.v2.fragments.GalleryItemFragment

class GalleryViewPagerAdapter(
    private var imageList: ArrayList<String>,
    fragmentManager: FragmentManager
) :
    FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return GalleryItemFragment.newInstance(imageUrl = imageList[position])
    }

    override fun getCount(): Int {
        return imageList.size
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so all
     * fragments are recreated.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
