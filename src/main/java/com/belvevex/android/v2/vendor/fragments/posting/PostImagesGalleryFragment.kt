/*
 * Shows a pending item's images in a swipeable pager with dot indicators, and lets the user delete
 * the image on the current page. The item is looked up by the id argument in onCreate, and its
 * local pending image paths and remote gallery URLs are flattened into one list for
 * ImagesPagerAdapter. Deleting removes the entry from the pending item, rebuilds the adapter from
 * the item, and reattaches it to the pager. The delete menu action is enabled and visible only
 * while the list holds more than one image, and it is rechecked after view creation, menu
 * preparation and every deletion.
 */
package com.belvevex.android.v2.vendor.fragments.posting

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belvevex.android.R
import com.belvevex.android.v2.vendor.VendorPendingItemManager
import com.belvevex.android.v2.views.manager.ToolbarManager
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2
import com.google.android.material.tabs.TabLayout
import com.nostra13.universalimageloader.core.ImageLoader
import java.io.File

class PostImagesGalleryFragment : BaseFragmentV2() {
    companion object {
        private const val ITEM_ID_ARG = "item_id_arg"
        private const val FIRST_POSITION_ARG = "first_position_arg"



        /**
         * firstPosition is the pager page opened first; itemId must identify an existing pending
         * item because onCreate dereferences it.
         */
        fun newInstance(itemId: String?, firstPosition: Int): PostImagesGalleryFragment {
            val fragment = PostImagesGalleryFragment()
            val bundle = Bundle()
            bundle.putString(ITEM_ID_ARG, itemId)
            bundle.putInt(FIRST_POSITION_ARG, firstPosition)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreate before initAdapter reads it, so every later method can use it.
     */
    private lateinit var pendingStoreItem: VendorPendingItemManager.PendingStoreItem
    private var imageAdapter: ImagesPagerAdapter? = null
    private var deleteItem: MenuItem? = null

    private var toolbarManager = ToolbarManager()
    fun getItemId() = arguments?.getString(ITEM_ID_ARG)
    /**
     * The key defaults to 0, but a fragment created without arguments throws here.
     */
    fun getFirstPosition() = arguments?.getInt(FIRST_POSITION_ARG, 0)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires an attached context and a non-null item id argument, otherwise this throws.
        pendingStoreItem =
            VendorPendingItemManager.getInstance(this.context!!).findPendingItemById(getItemId()!!)
        setHasOptionsMenu(true)
        // The adapter is built before the view exists so onViewCreated can attach it directly.
        initAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarManager.initMaterialToolbar(
            view.findViewById<Toolbar>(R.id.toolbar),
            activity as? AppCompatActivity
        )
        // Linking the dots to the pager gives one dot per image page.
        requireView().findViewById<TabLayout>(R.id.tabDots)
            ?.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.imagesPagerView))
        requireView().findViewById<ViewPager>(R.id.imagesPagerView)?.adapter = imageAdapter
        requireView().findViewById<ViewPager>(R.id.imagesPagerView)?.currentItem = getFirstPosition()
        // deleteItem is usually still null here, so this is a no-op until onPrepareOptionsMenu
        // supplies the menu item.
        checkDeleteAbility()

        title = getString(R.string.posting_edit_photo_title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first leaves only the delete action in the menu, whatever was inflated before.
        menu.clear()
        inflater.inflate(R.menu.menu_delete, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        deleteItem = menu.findItem(R.id.deleteItem)
        checkDeleteAbility()
    }

    // Deleting is only offered while more than one image remains.
    private fun checkDeleteAbility() {
        deleteItem?.run {
            // The elvis binds tighter than the comparison, so a missing adapter counts as 0
            // images; for example 2 images enables delete and 1 hides it.
            val canDelete  = imageAdapter?.count?:0 > 1
            isEnabled = canDelete
            isVisible = canDelete
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.let {
            when (it.itemId) {
                R.id.deleteItem -> {
                    deleteImage()
                }
            }
        }
        // Deletion does not consume the event; the base class result is returned.
        return super.onOptionsItemSelected(item)
    }

    private fun deleteImage() {
        val currentPageItem = imageAdapter?.list
        if (currentPageItem != null && currentPageItem.size > 1) {
            var currentItem =
                requireView().findViewById<ViewPager>(R.id.imagesPagerView).currentItem
            // The string on the visible page, a local path or URL, is what gets removed from the
            // pending item.
            pendingStoreItem.remove(currentPageItem[currentItem])
            // Stepping back keeps the index in range after deleting the last page; for example
            // with 3 images, deleting page 2 shows page 1 of the remaining 2, while deleting page
            // 0 stays on page 0.
            if (currentItem > 0) {
                currentItem--
            }

            // A new adapter is built from the pending item rather than editing the old list, so
            // the pager reflects the item after removal.
            initAdapter()
            requireView().findViewById<ViewPager>(R.id.imagesPagerView)?.adapter = imageAdapter
            requireView().findViewById<ViewPager>(R.id.imagesPagerView)?.currentItem = currentItem
        }
        checkDeleteAbility()
    }

    private fun initAdapter() {
        val list = arrayListOf<String>()
        // Pending images come first, in the reverse of the set's iteration order, using the second
        // value of each pair; gallery entries follow with nulls dropped.
        pendingStoreItem.pendingImageSet.reversed().forEach {
            list.add(it.second)
        }
        pendingStoreItem.foodItem.imageGallery.filterNotNull().forEach {
            list.add(it)
        }

        imageAdapter = ImagesPagerAdapter(list)
    }

    /**
     * Pages are ImageViews, and the view itself is the key returned by instantiateItem and checked
     * by isViewFromObject.
     */
    class ImagesPagerAdapter(var list: List<String>) : PagerAdapter() {

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val imageView = LayoutInflater.from(collection.context)
                .inflate(
                    R.layout.item_post_image_page,
                    collection,
                    false
                ) as ImageView
            val data = list[position]
            // Any string containing "http" is loaded as a URL; everything else is treated as a
            // local file path and turned into a file URI for the loader.
            if (data.contains("http")) {
                ImageLoader.getInstance().displayImage(
                    data,
                    imageView
                )
            } else {
                ImageLoader.getInstance()
                    .displayImage(Uri.fromFile(File(data)).toString(), imageView)

            }
            // The pager only displays views its adapter adds to the container, and destroyItem
            // removes the same view.
            collection.addView(imageView)
            return imageView
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView(view as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int = list.size
    }

    override fun getLayoutRes(): Int = R.layout.fragment_posting_images_gallery



}
