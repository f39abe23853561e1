/*
 * Shows a vendor's food items in a two-section sectioned RecyclerView: section 0 holds the pending
 * items kept by the VendorPendingItemManager singleton, and section 1 holds the posted FoodBase
 * list passed in. foodHashMap maps each section index to its backing list. onBindViewHolder tags
 * each row and its icons with section and relative position, so the shared click listeners can
 * look the item up again. Pending rows show a spinning or retry icon; tapping it starts a server
 * sync and rebinds every row, and other taps go to pendingCellListener or postedCellListener.
 * onCreateViewHolder must run before any bind, because it loads the rotation animation and the
 * shared row height that binding reads.
 */
package com.belvevex.android.v2.vendor

import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.utils.DateUtilsLegacy
import com.belvevex.android.v2.rest.models.FoodBase
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v2.utils.toPrice
import com.lb.auto_fit_textview.AutoResizeTextView
import com.nostra13.universalimageloader.core.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView

class VendorFoodAdapter(
    private var foodList: ArrayList<FoodBase>,
    var postedCellListener: RVClickListener<VendorPendingItemManager.VendorFoodItemProvider>,
    var pendingCellListener: RVClickListener<VendorPendingItemManager.VendorFoodItemProvider>
) :
    SectionedRecyclerViewAdapter<VendorFoodAdapter.ViewHolder>() {

    /**
     * Mode values passed as the second argument of postedCellListener.onCellClick.
     */
    companion object {
        const val SHOW_ITEM_DETAILS = 0
        const val SHOW_ITEM_GALLERY = 1

        /**
         * Row height in pixels, shared by every adapter instance. It is set once from
         * R.dimen.dp100 in onCreateViewHolder and read with !! when binding, so a bind before any
         * view is created throws.
         */
        var height: Int? = null
    }

    // Section 0 always reads the live pending items, every other section the posted food list.
    private val foodHashMap: HashMap<Int, ArrayList<*>> = object : HashMap<Int, ArrayList<*>>() {
        // Every lookup goes through this get: key 0 returns the manager's current
        // pendingStoreItems and any other key returns foodList. Pending changes therefore show
        // after a notify call without copying lists.
        override fun get(key: Int): ArrayList<*>? {
            return if (key == 0) {
                VendorPendingItemManager.getInstance()!!.pendingStoreItems
            } else foodList
        }
    }

    /**
     * A null inflater marks that onCreateViewHolder has not yet run its one-time setup.
     */
    private var inflater: LayoutInflater? = null
    private var animation: Animation? = null

    /**
     * Looks the pending item up again from the tags that onBindViewHolder put on the tapped view.
     */
    private val pendingClickListener = View.OnClickListener { v ->
        val parentSection = v.getTag(R.integer.tag_key) as Int
        val relativePosition = v.getTag(R.integer.tag_key2) as Int

        val pendingStoreItem = foodHashMap[parentSection]!![relativePosition] as VendorPendingItemManager.PendingStoreItem

        // A tap on the reload icon is handled below; taps on the row or image go to
        // pendingCellListener with mode 0.
        when (v.id) {
            // A sync starts only when none is running, and the full rebind swaps the icon to the
            // spinning loader. Taps made while a sync is in progress are ignored.
            R.id.iconProgress -> if (!pendingStoreItem.isInProgress) {
                pendingStoreItem.tryToSyncWithServer()
                notifyDataSetChanged()
            }

            else -> pendingCellListener.onCellClick(pendingStoreItem, 0)
        }
    }

    /**
     * Wraps the posted FoodBase in a VendorFoodItemProvider, so both cell listeners receive the
     * same type.
     */
    private val postedClickListener = View.OnClickListener { v ->
        val parentSection = v.getTag(R.integer.tag_key) as Int
        val relativePosition = v.getTag(R.integer.tag_key2) as Int

        // A failed lookup or callback, for example a position that is stale after the list
        // changed, is printed and the tap is dropped.
        try {
            val item = foodHashMap[parentSection]!![relativePosition] as FoodBase
            var mode = SHOW_ITEM_DETAILS

            // Tapping the image opens the gallery mode, and tapping anywhere else on the row opens
            // details.
            if (v.id == R.id.icon) {
                mode = SHOW_ITEM_GALLERY
            }

            postedCellListener.onCellClick(object : VendorPendingItemManager.VendorFoodItemProvider {
                override val foodItem: FoodBase
                    get() = item
            }, mode)


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    init {
        // Reads still go through the overridden get, which returns foodList for key 1 whatever is
        // stored here.
        foodHashMap.remove(1)
        foodHashMap[1] = foodList
    }

    override fun getSectionCount(): Int {
        // Always two sections, pending then posted, so both headers are bound even when a list is
        // empty.
        return 2
    }

    override fun getItemCount(section: Int): Int {
        return foodHashMap[section]!!.size
    }

    override fun onBindHeaderViewHolder(holder: ViewHolder, section: Int, expanded: Boolean) {
        val view = holder.itemView
        val isPending = section == 0

        (view.findViewById(R.id.headerTitle) as TextView).text = if (isPending) "Pending Posts" else "Posted"

        // The divider above the Posted header is visible only when at least one pending item
        // exists; with 0 pending items both headers hide it.
        view.findViewById<View>(R.id.topView).visibility = if (isPending) View.GONE else if (foodHashMap[0]!!.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onBindViewHolder(holder: ViewHolder, section: Int, relativePosition: Int, absolutePosition: Int) {
        val view = holder.itemView

        // Rows are recycled across sections, so the tags are rewritten on every bind.
        view.setTag(R.integer.tag_key, section)
        view.setTag(R.integer.tag_key2, relativePosition)

        // Tag the icons too; their click listeners read these.
        view.findViewById<View>(R.id.icon).setTag(R.integer.tag_key, section)
        view.findViewById<View>(R.id.icon).setTag(R.integer.tag_key2, relativePosition)
        view.findViewById<View>(R.id.iconProgress).setTag(R.integer.tag_key, section)
        view.findViewById<View>(R.id.iconProgress).setTag(R.integer.tag_key2, relativePosition)

        val isPending = section == 0
        val foodItem: FoodBase
        if (isPending) {

            val pendingItemList = foodHashMap[section]
            val pendingStoreItem = pendingItemList?.get(relativePosition) as VendorPendingItemManager.PendingStoreItem
            foodItem = pendingStoreItem.foodItem
            // The image comes from the server URL when there is one. Otherwise it comes from the
            // second value of the first entry in pendingImageSet, and first() throws if that set
            // is empty.
            if (foodItem.imageUrl != null) {
                ImageLoader.getInstance()
                    .displayImage(
                        Uri.parse(foodItem.imageUrl).toString(),
                        view.findViewById<ImageView>(R.id.icon)
                    )
            } else {
                val resId =
                    (pendingStoreItem.pendingImageSet.first() as VendorPendingItemManager.ImageTask).second
                ImageLoader.getInstance()
                    .displayImage(Uri.parse(resId).toString(), view.findViewById<ImageView>(R.id.icon))
            }
            val iconProgress = view.findViewById<CircleImageView>(R.id.iconProgress)
            iconProgress.visibility = View.VISIBLE

            // The animation is started or cleared on every bind, because a recycled view keeps any
            // running animation.
            iconProgress.setImageResource(
                if (pendingStoreItem.isInProgress) {
                    view.findViewById<View>(R.id.iconProgress).startAnimation(animation)
                    R.drawable.ic_pending_load
                } else {
                    view.findViewById<View>(R.id.iconProgress).clearAnimation()
                    R.drawable.ic_reload
                }
            )

            // The retry label shows only when no sync is running, matching the reload icon.
            val txtRetry = view.findViewById<TextView>(R.id.retryText)
            txtRetry.visibility = if (pendingStoreItem.isInProgress) View.GONE else View.VISIBLE

            view.findViewById<View>(R.id.iconProgress).setOnClickListener(pendingClickListener)

            // Pending rows always get the full height, which undoes a collapse left on a recycled
            // posted row.
            changeItemHeight(view, VendorFoodAdapter.height!!)
        } else {
            foodItem = foodHashMap[section]?.get(relativePosition) as FoodBase
            ImageLoader.getInstance().displayImage(
                foodItem.imageUrl,
                view.findViewById<ImageView>(R.id.icon)
            )

            // A posted item whose id is also pending is collapsed to height 0, so the same item
            // does not appear in both sections.
            if (VendorPendingItemManager.getInstance()!!.checkItemInPendingById(foodItem.id)) {
                changeItemHeight(view, 0)
            } else {
                changeItemHeight(view, VendorFoodAdapter.height!!)
            }
            // Hides the sync controls that a recycled pending row may have left visible.
            view.findViewById<View>(R.id.iconProgress).visibility = View.GONE

            view.findViewById<View>(R.id.retryText).visibility = View.GONE
        }

        // Listeners are reassigned on every bind for the same recycling reason as the tags.
        val listener = if (isPending) pendingClickListener else postedClickListener

        view.setOnClickListener(listener)
        view.findViewById<View>(R.id.icon).setOnClickListener(listener)

        holder.bind(foodItem)
    }

    /**
     * Assigning layoutParams back makes the view request a new layout with the height.
     */
    private fun changeItemHeight(view: View, newHeight: Int) {
        val lp = view.layoutParams
        lp.height = newHeight
        view.layoutParams = lp
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // One-time setup that uses the first parent's context; height is kept if another instance
        // already set it.
        if (inflater == null) {
            animation = AnimationUtils.loadAnimation(parent.context, R.anim.rotation)
            inflater = LayoutInflater.from(parent.context)

            if (height == null) {
                height = parent.context.resources.getDimensionPixelSize(R.dimen.dp100)
            }
        }

        // -2 is the section header view type
        val view: View =
            if (viewType == -2) {
                inflater!!.inflate(R.layout.item_vendor_food_header, parent, false)
            } else {
                inflater!!.inflate(R.layout.item_vendor_food_list_v2, parent, false)
            }
        return ViewHolder(view)
    }

    /**
     * Sections have no footer content, so nothing is bound.
     */
    override fun onBindFooterViewHolder(holder: ViewHolder, section: Int) {
    }

    inner class ViewHolder constructor(itemView: View) : SectionedViewHolder(itemView) {
        /**
         * Fills the text fields that pending and posted rows share.
         */
        fun bind(foodItem: FoodBase) {
            val context = itemView.context

            itemView.findViewById<TextView>(R.id.foodName).text = foodItem.nameEn
            itemView.findViewById<TextView>(R.id.foodOriginalPrice)
                .setTextAsPrice(foodItem.originalPrice)
            itemView.findViewById<TextView>(R.id.foodDiscountPrice).text =
                foodItem.discountedPrice.toPrice(context) + " / 1 each"
            // ORing the flag adds the strike-through and keeps the other paint flags.
            itemView.findViewById<TextView>(R.id.foodOriginalPrice).paintFlags =
                itemView.findViewById<TextView>(R.id.foodOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // When getOffsetDays gives null or empty text, the label shows the sale-ended string
            // and the sale end date as yyyy-MM-dd; otherwise it shows the day countdown.
            val expireDate =
                DateUtilsLegacy.getOffsetDays(foodItem.saleOverDatetime, System.currentTimeMillis())
            itemView.findViewById<AutoResizeTextView>(R.id.foodExpire).text =
                if (TextUtils.isEmpty(expireDate)) {
                    context.getString(R.string.sale_ended) + " " + DateUtilsLegacy.formatDate(
                        "yyyy-MM-dd",
                        foodItem.saleOverDatetime
                    )
                } else {
                    "Reaches Best Before Date in $expireDate"
                }
            // A null soldQty leaves the sold label blank instead of showing a count.
            itemView.findViewById<TextView>(R.id.foodSold).text =
                foodItem.soldQty?.let { "${it.formattedNumber(context)} sold" } ?: ""
            itemView.findViewById<TextView>(R.id.foodLeft).text =
                "${foodItem.availableQty.formattedNumber(
                    context
                )} left"
        }
    }
}
