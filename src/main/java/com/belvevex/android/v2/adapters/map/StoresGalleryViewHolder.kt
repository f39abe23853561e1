/*
 * Shows stores in a horizontal pager inside a recycler row: the constructor wires the adapter and
 * styles the pager, and setData refills the shared list, notifies the adapter and jumps to the
 * chosen store's page.
 */
package com.belvevex.android.v2.adapters.map

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.v2.adapters.map.vp.VPStoreAdapter
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.views.BlockingSwipeViewPager

class StoresGalleryViewHolder(view: View, storesList: ArrayList<Store>, fragmentManager: FragmentManager) :
    RecyclerView.ViewHolder(view) {

    val pagerAdapter: VPStoreAdapter
    var pager: BlockingSwipeViewPager?
    var progress: View?
    var storesList: ArrayList<Store> = storesList
    init {
        pagerAdapter = VPStoreAdapter(storesList, fragmentManager)
        pager = itemView.findViewById(R.id.pager)
        progress = itemView.findViewById<RelativeLayout>(R.id.progress)
        pager?.adapter = pagerAdapter
        // With clipping off, the 12dp side padding lets neighbouring pages show at both edges.
        pager?.clipToPadding = false
        pager?.clipChildren = false
        val dp12 = itemView.resources.getDimensionPixelSize(R.dimen.dp12)
        pager?.setPadding(dp12, 0, dp12, 0)
        pager?.offscreenPageLimit = 3
    }

    fun notifyDataSetChanged() {
        try {
            pagerAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setData(storesList: ArrayList<Store>, store: Store? = null) {
        this.storesList.clear()
        this.storesList.addAll(storesList)
        notifyDataSetChanged()
        if (storesList.size > 1) {
            var index = 0
            if (store != null) {
                // A store missing from the list gives -1, coerced to 0; the third of five stores
                // gives 2.
                index = storesList.indexOf(store).coerceAtLeast(0) % storesList.size
            }
            // After the first launch the adapter prepends extra pages, so shift the position past them
            pager?.setCurrentItem(
                index + if (UserStorage.getInstance().isFirstLaunch) 0 else pagerAdapter.additionalViewCount,
                false
            )
        }
    }
}
