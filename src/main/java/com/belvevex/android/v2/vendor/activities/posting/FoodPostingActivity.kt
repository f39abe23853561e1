/*
 * Runs a vendor's food-posting flow by showing a PostingFlowFragment in the content container. On
 * start it may load a pending store item whose id comes in the intent under the activity's simple
 * class name. Fragments call back into saveUpc, newImageSelected and newFoodSelected, which create
 * or extend the pending item and restart the flow with its id. saveUpc has to run before the first
 * image is chosen, or the new item gets no UPC. Back presses go first to the child managers of
 * visible fragments, and only when none of them handles it is the pending item deleted and the
 * activity finished.
 */
package com.belvevex.android.v2.vendor.activities.posting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.belvevex.android.R
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.FoodStrCatId
import com.belvevex.android.v2.utils.LeanplumAnalytics
import com.belvevex.android.v2.vendor.VendorPendingItemManager
import com.belvevex.android.v2.vendor.fragments.posting.FoodPostingFragment
import com.belvevex.android.v2.vendor.fragments.posting.PostingFlowFragment
import com.belvevex.android.v2.vendor.fragments.posting.TakePhotoPostFragment
import com.belvevex.android.v3.shopper.activities.BaseActivityV2

class FoodPostingActivity : BaseActivityV2() {

    /**
     * Copied onto the item only when newImageSelected creates a new one, so it stays empty on the
     * item unless saveUpc ran first.
     */
    private var upc: String = ""

    /**
     * Null until onCreate finds an item or a selection callback prepares one; its itemId is what
     * each PostingFlowFragment receives.
     */
    private var pendingStoreItem: VendorPendingItemManager.PendingStoreItem? = null

    companion object {
        private const val IS_PRODUCE_BOX_POST_ARG = "is_produce_box_arg"
        private const val IS_MANUAL_FIRST_ARG = "is_manual_first_arg"

        /**
         * Both flags are true, so the flow starts in manual-first mode and a new item made from an
         * image gets type "Combo" if it has none.
         */
        fun preparePostingProduceBoxIntent(context: Context): Intent {
            return Intent(context, FoodPostingActivity::class.java)
                .putExtra(IS_MANUAL_FIRST_ARG, true)
                .putExtra(IS_PRODUCE_BOX_POST_ARG, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_posting)
        // A missing extra leaves pendingStoreItem null, so the flow starts without an item id.
        intent.getStringExtra(javaClass.simpleName)?.let {
            pendingStoreItem = VendorPendingItemManager.getInstance(this).findPendingItemById(it, null)
        }
        initViews()
    }

    private fun initViews() {
        startPostingFlow()
    }

    fun saveUpc(upc: String) {
        this.upc = upc
    }

    fun newImageSelected(url: String) {
        // The first image creates the item and restarts the flow; any later image only adds to the
        // existing item.
        if (pendingStoreItem == null) {
            pendingStoreItem = VendorPendingItemManager.getInstance(this).prepareNewItem(url, null)
            pendingStoreItem?.foodItem?.upc = upc
            if (intent.getBooleanExtra(IS_PRODUCE_BOX_POST_ARG, false) &&
                pendingStoreItem?.foodItem?.itemType == null) {
                pendingStoreItem?.foodItem?.itemType = "Combo"
            }
            startPostingFlow()
        } else {
            pendingStoreItem?.addImage(url)
            // Goes through the override below, so one child back stack entry is popped if there is
            // one.
            onBackPressed()
        }
    }

    fun newFoodSelected(food: FoodStrCatId) {
        // Replaces any current pending item with a new one built from the chosen food and no
        // image.
        pendingStoreItem = VendorPendingItemManager.getInstance(this).prepareNewItem(null, food)
        startPostingFlow()
    }

    private fun startPostingFlow() {
        // The item id is null when no item exists yet.
        FragmentUtils.simpleReplaceFragment(
            R.id.contentContainer,
            PostingFlowFragment.newInstance(pendingStoreItem?.itemId, 
                intent.getBooleanExtra(IS_MANUAL_FIRST_ARG, false)),
            supportFragmentManager,
            false
        )
    }

    override fun onBackPressed() {
        supportFragmentManager.let { fragmentManager ->
            for (fragment: Fragment in fragmentManager.fragments) {
                if (fragment.isVisible) {
                    fragment.childFragmentManager.let { fragmentChildManager ->
                        val takePhotoFragment = fragmentChildManager.findFragmentByTag(
                            TakePhotoPostFragment::class.java.simpleName
                        ) as? TakePhotoPostFragment
                        val postingFragment = fragmentChildManager.findFragmentByTag(
                            FoodPostingFragment::class.java.simpleName
                        ) as? FoodPostingFragment
                        // If the take-photo screen is present and the item has no images, back
                        // drops the item and restarts the flow instead of popping.
                        if (takePhotoFragment != null &&
                            (pendingStoreItem == null || pendingStoreItem?.itemHaveImages() == false)) {
                            pendingStoreItem = null
                            FragmentUtils.simpleReplaceFragment(
                                R.id.contentContainer,
                                PostingFlowFragment.newInstance(null,
                                    intent.getBooleanExtra(IS_MANUAL_FIRST_ARG, false)),
                                fragmentManager,
                                false
                            )
                            return
                        }
                        // If food posting fragment let it manage backPressed when the best date picker is opened.
                        if (postingFragment != null && postingFragment.closeBestDatePicker()) {
                            return
                        }
                        // Otherwise one child screen is popped; the activity is left only if no
                        // visible fragment handled the press.
                        if (fragmentChildManager.backStackEntryCount > 0) {
                            fragmentChildManager.popBackStack()
                            return
                        }
                    }
                }
            }
        }
        // An abandoned edit is deleted without the abandonment event.
        if (pendingStoreItem?.isPendingEdit != null && pendingStoreItem?.isPendingEdit!!) {
            VendorPendingItemManager.getInstance(this).deletePendingItem()
            super.onBackPressed()
            return
        }
        // A new post abandoned midway is tracked before its pending item is deleted.
        LeanplumAnalytics.vendorPostAbandonmentTrack(UserStorage.getInstance().vendorData)
        VendorPendingItemManager.getInstance(this).deletePendingItem()
        super.onBackPressed()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return dispatchTouchEventFromActivity(event)
    }
}
