/*
 * Feeds a sectioned RecyclerView with a vendor's food listings, grouped into a pending section
 * first, then active, sold-out and expired sections. SectionsData builds the section layout from
 * the current VendorSaleItems plus the pending items held by VendorPendingItemManager, and a new
 * SectionsData is made each time saleItems is assigned. The public update methods then call
 * notifyDataSetChanged so the adapter re-reads section counts, view types and bindings. When sale
 * items are present but empty and nothing is pending, one section with one empty row is reported
 * instead. Each bound row keeps its model in the view tag, and clicks reach weakly held callbacks
 * together with a target code taken from the row's section.
 */
package com.belvevex.android.v2.vendor.fragments.saleitems.adapter

import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.models.FoodFeature
import com.belvevex.android.models.FoodFeature.Availability
import com.belvevex.android.v2.rest.models.Food
import com.belvevex.android.v2.rest.models.FoodBase
import com.belvevex.android.v2.rest.models.VendorSaleItems
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v2.utils.Utils
import com.belvevex.android.v2.vendor.VendorPendingItemManager
import com.lb.auto_fit_textview.AutoResizeTextView
import com.nostra13.universalimageloader.core.ImageLoader
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Both callbacks are held only through weak references; pendingCallback may be omitted, and then
 * clicks on pending rows other than retry do nothing.
 */
class VendorSaleItemsAdapter(callback : RVClickListener<FoodBase>,pendingCallback : RVClickListener<VendorPendingItemManager.PendingStoreItem>? = null ) : SectionedRecyclerViewAdapter<SectionedViewHolder>() {

    companion object {
        /**
         * Returned by getHeaderViewType and getItemViewType and matched in onCreateViewHolder, so
         * each value must stay distinct.
         */
        val ITEM_VIEW_TYPE = 0
        val HEADER_VIEW_TYPE = 1
        val EMPTY_VIEW_TYPE = 2
        val EMPTY_HEADER_TYPE = 3

        /**
         * Passed as the second argument of onCellClick so the listener knows which kind of section
         * was tapped; isItemTargetIsExpired tests for EXPIRED_ITEM_TARGET.
         */
        val ACTIVE_ITEM_TARGET = 1
        val SOLD_OUT_ITEM_TARGET = 2
        val EXPIRED_ITEM_TARGET = 3
        val PENDING_ITEM_TARGET = 4
    }


    /**
     * If a callback has been garbage collected, get() returns null and the click is dropped
     * without error.
     */
    private val callbackRef = WeakReference(callback)
    private val callbackPendingItemRef = WeakReference(pendingCallback)

    private var inflater: LayoutInflater? = null

    /**
     * The setter replaces sectionsData on every assignment, so the section layout, including the
     * pending items, is rebuilt from scratch the next time it is read.
     */
    private var saleItems: VendorSaleItems? = null
        private set(value) {
            field = value
            sectionsData = SectionsData(saleItems)
        }

    private var sectionsData: SectionsData
    private var saleMethod : FoodFeature.SaleMethod

    /**
     * Accepts null. With null sale items and no pending items the adapter shows zero sections, not
     * the empty message, because SectionsData.isEmpty returns false for null.
     */
    fun updateSaleItems(saleItems: VendorSaleItems?) {
        this.saleItems = saleItems
        notifyDataSetChanged()
    }

    /**
     * Combines the new batch with the held items through merge. When nothing is held yet, it falls
     * back to a plain replace.
     */
    fun addSaleItems(saleItems: VendorSaleItems) {
        this.saleItems?.let {
            this.saleItems = it.merge(saleItems)
            notifyDataSetChanged()

        } ?: updateSaleItems(saleItems)
    }

    /**
     * Only section headers use saleMethod, but the whole list is refreshed.
     */
    fun updateSaleMethod(saleMethod: FoodFeature.SaleMethod) {
        this.saleMethod = saleMethod
        notifyDataSetChanged()
    }


    // The retry icon re-syncs a pending item with the server; any other click is passed to the pending callback.
    private val pendingClickListener=object : View.OnClickListener{
        override fun onClick(v: View) {

        // Both the retry icon and the row view get a PendingStoreItem tag in onBindViewHolder, so
        // this cast holds for every view that uses this listener.
        var item = v.tag as (VendorPendingItemManager.PendingStoreItem)
            when(v.id){
                R.id.iconRetry->{
                    // Starts a sync only if none is running and the device is online. The refresh
                    // rebinds the rows so the retry icon's visibility follows isInProgress again.
                    if(!item.isInProgress && Utils.isOnline(v.context)){
                        item.tryToSyncWithServer()
                        notifyDataSetChanged()
                    }

                }else->{callbackPendingItemRef.get()?.let {
                it.onCellClick(item, PENDING_ITEM_TARGET)
            }}
        }


        }

    }




    /**
     * Runs with saleItems still null, so the first SectionsData holds only the pending items known
     * at that moment.
     */
    init {
        sectionsData = SectionsData(saleItems)

        saleMethod =  FoodFeature.SaleMethod.default
    }

    /**
     * The empty state is shown as one section holding one row. That is why getItemCount and both
     * view-type methods test isEmpty the same way.
     */
    override fun getSectionCount(): Int {
        if (sectionsData.isEmpty()) {
            return 1
        }

        return sectionsData.getNumberOfSections()
    }

    override fun getItemCount(section: Int): Int {
        if (sectionsData.isEmpty()) {
            return 1
        }

        return sectionsData.itemsInSection(section).size
    }

    override fun getHeaderViewType(section: Int): Int {
        if (sectionsData.isEmpty()) {
            return EMPTY_HEADER_TYPE
        }

        return HEADER_VIEW_TYPE
    }


    override fun getItemViewType(section: Int, relativePosition: Int, absolutePosition: Int): Int {
        if (sectionsData.isEmpty()) {
            return EMPTY_VIEW_TYPE
        }

        return ITEM_VIEW_TYPE
    }

    /**
     * The inflater is created once from the first parent's context and reused. Any view type not
     * matched here falls through to the empty-message holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionedViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }

        return if (viewType == HEADER_VIEW_TYPE) {
            CategoryViewHolder(inflater!!.inflate(R.layout.item_vendor_sale_items_header, parent, false))
        } else if(viewType == EMPTY_HEADER_TYPE) {
            EmptuHeaderHolder(inflater!!.inflate(R.layout.item_void, parent, false))
        }else if (viewType == ITEM_VIEW_TYPE) {
            val res = ItemViewHolder(inflater!!.inflate(R.layout.item_vendor_sale_food_item, parent, false))
            res
        } else {
            EmptyViewHolder(inflater!!.inflate(R.layout.item_empty, parent, false))
        }
    }

    /**
     * Only ItemViewHolder and EmptyViewHolder need binding here; the empty header holder has no
     * content to bind.
     */
    override fun onBindViewHolder(holder: SectionedViewHolder, section: Int, relativePosition: Int, absolutePosition: Int) {
        if (holder is ItemViewHolder) {

            // Pending (not yet synced) items always occupy the first section.
            if (sectionsData.getSectionType(section) is Availability.Pending) {
                // Rows in the pending section are PendingStoreItem wrappers, while every other
                // section holds Food, so the cast depends on the section type.
                val item=sectionsData.itemsInSection(section)[relativePosition] as VendorPendingItemManager.PendingStoreItem
                var foodItem=item.foodItem
                holder.bind(foodItem)
                // bind has already loaded http images. This load also handles local paths by
                // turning them into file URIs, which pending items may carry before upload.
                if (foodItem.imageUrl != null) {
                    if (foodItem.imageUrl!!.startsWith("http")) {
                        ImageLoader.getInstance().displayImage(Uri.parse(foodItem.imageUrl).toString(), holder.itemView.findViewById<ImageView>(R.id.icon))
                    }else{
                        ImageLoader.getInstance().displayImage(Uri.fromFile(File(foodItem.imageUrl)).toString(), holder.itemView.findViewById<ImageView>(R.id.icon))
                    }


                }else{
                    // With no imageUrl, the first entry of pendingImageSet supplies the image, so
                    // that set is expected to hold at least one entry.
                    var imageUrl=item.pendingImageSet.first().second
                    if (imageUrl.startsWith("http")) {
                        ImageLoader.getInstance().displayImage(Uri.parse(imageUrl).toString(), holder.itemView.findViewById<ImageView>(R.id.icon))
                    }else{
                        ImageLoader.getInstance().displayImage(Uri.fromFile(File(imageUrl)).toString(), holder.itemView.findViewById<ImageView>(R.id.icon))
                    }
                }
                // Rows are recycled between sections, so the overlay is shown here and hidden
                // explicitly in the non-pending branch.
                holder.itemView.findViewById<FrameLayout>(R.id.pendingView).visibility=View.VISIBLE
                // The retry icon is hidden while a sync runs so it cannot be tapped again
                // mid-sync.
                if(item.isInProgress){
                    holder.itemView.findViewById<ImageView>(R.id.iconRetry).visibility=View.GONE
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.iconRetry).visibility=View.VISIBLE
                }

                // The retry icon gets the item as its own tag because the shared listener reads
                // the item from whichever view was clicked.
                holder.itemView.findViewById<ImageView>(R.id.iconRetry).tag=item
                holder.itemView.findViewById<ImageView>(R.id.iconRetry).setOnClickListener(pendingClickListener)

                holder.itemView.setTag(item)
                holder.itemView.setOnClickListener(pendingClickListener)
            } else {
                val foodItem = sectionsData.itemsInSection(section)[relativePosition] as Food
                holder.bind(foodItem)
                holder.itemView.findViewById<FrameLayout>(R.id.pendingView).visibility=View.GONE

                holder.itemView.setTag(foodItem)
                // A new listener is made on each bind, capturing this section index. The target
                // code is worked out from the section type when the click happens.
                holder.itemView.setOnClickListener(object  : View.OnClickListener {
                    override fun onClick(v: View?) {
                        callbackRef.get()?.let {
                            val foodItem = v?.tag as (FoodBase)


                            it.onCellClick(foodItem, getClickTarget(section))
                        }
                    }

                })
            }
        } else if (holder is EmptyViewHolder) {
            (holder as EmptyViewHolder).bind()
        }


    }

    /**
     * Maps section availability to a click target. An unknown section gives null, which falls to
     * the active target.
     */
    private fun getClickTarget(section: Int) : Int {
        return when(sectionsData.getSectionType(section)) {
            is Availability.Available -> ACTIVE_ITEM_TARGET
            is Availability.SoldOut -> SOLD_OUT_ITEM_TARGET
            is Availability.Expired -> EXPIRED_ITEM_TARGET
            is Availability.Pending -> PENDING_ITEM_TARGET
            else -> ACTIVE_ITEM_TARGET
        }
    }

    fun isItemTargetIsExpired(target: Int) : Boolean {
        return target == EXPIRED_ITEM_TARGET
    }

    /**
     * Only real headers are CategoryViewHolder, so the lookup, which throws on an unknown index,
     * is reached only when sections exist.
     */
    override fun onBindHeaderViewHolder(holder: SectionedViewHolder, section: Int, expanded: Boolean) {
        if (holder is CategoryViewHolder) {
            holder.bind(saleMethod, sectionsData.foodAvailabilityForSection(section))
        }
    }

    override fun onBindFooterViewHolder(holder: SectionedViewHolder, section: Int) {
    }

    private class ItemViewHolder(itemView: View) : SectionedViewHolder(itemView) {

        /**
         * Defaults are filled in first so the non-null assertions below hold. Clearing the image
         * and cancelling any running load stops a recycled view from showing the previous item's
         * picture; only http URLs load here.
         */
        fun bind(foodItem: FoodBase) {
            prepareFoodItemForShowing(foodItem)
            ImageLoader.getInstance().cancelDisplayTask(itemView.findViewById<ImageView>(R.id.icon))
            itemView.findViewById<ImageView>(R.id.icon).setImageDrawable(null)
            if (foodItem.imageUrl != null) {
                if (foodItem.imageUrl!!.startsWith("http")) {
                    ImageLoader.getInstance().displayImage(foodItem.imageUrl, itemView.findViewById<ImageView>(R.id.icon))
                }


            }



            itemView.findViewById<TextView>(R.id.foodName).text = foodItem.nameEn
            itemView.findViewById<TextView>(R.id.foodOriginalPrice).setTextAsPrice(foodItem.originalPrice)
            itemView.findViewById<TextView>(R.id.foodDiscountPrice).setTextAsPrice(foodItem.discountedPrice)
            // The original price is hidden when it equals the discounted one, for example 5.0 and
            // 5.0; otherwise it is shown struck through.
            itemView.findViewById<TextView>(R.id.foodOriginalPrice).visibility = if (foodItem.originalPrice == foodItem.discountedPrice) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.foodOriginalPrice).paintFlags =
                itemView.findViewById<TextView>(R.id.foodOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // A missing best-before date falls back to the current time, so a date is always
            // displayed.
            var bestBeforeDate = foodItem.bestBeforeDate ?: Calendar.getInstance().time
            // Same-day-sale items use the longer string that appends a short same-day label; other
            // items show only the best-before date.
            itemView.findViewById<AutoResizeTextView>(R.id.foodExpire).text = if(foodItem.sameDaySale!!){
                val res:SpannableString=SpannableString(getContext().resources.getString(
                    R.string.food_details_best_before_full,
                    DateUtilsCurrent.formatDate(getContext().resources.getString(R.string.common_month_day_format_short), bestBeforeDate),
                    getContext().resources.getString(R.string.posting_same_day_sale_short))
                )
                // Highlight the trailing same-day-sale label
                res.setSpan(ForegroundColorSpan(getContext().resources.getColor(R.color.green_v2)),res.length-5,res.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                res
            }else{
                getContext().resources.getString(R.string.food_details_best_before, DateUtilsCurrent.formatDate(getContext().resources.getString(R.string.common_month_day_format_short), bestBeforeDate))
            }
            // A null sold quantity leaves the field blank instead of showing zero.
            itemView.findViewById<TextView>(R.id.foodSold).text = if (foodItem.soldQty == null) "" else "${formattedNumber(foodItem.soldQty!!,itemView.context)} ${getContext().resources.getString(R.string.common_sold)}"

            // Safe to assert because prepareFoodItemForShowing has set a missing quantity to 0.
            val foodLeft = foodItem.availableQty!!
            itemView.findViewById<TextView>(R.id.foodLeft).text = "${foodLeft.formattedNumber(itemView.context)}"
            // Quantities above zero are green; zero or below is black.
            if (foodLeft > 0) {
                itemView.findViewById<TextView>(R.id.foodLeft).setTextColor(ContextCompat.getColor(getContext(), R.color.green_v2))
            } else {
                itemView.findViewById<TextView>(R.id.foodLeft).setTextColor(ContextCompat.getColor(getContext(), R.color.black))
            }
        }

        /**
         * Writes the defaults into the model object itself, so they stay on the item after this
         * call.
         */
        private fun prepareFoodItemForShowing(foodItem: FoodBase) {
            if (foodItem.originalPrice == null) {
                foodItem.originalPrice = 0.0F
            }

            if (foodItem.discountedPrice == null) {
                foodItem.discountedPrice = 0.0F

            }
            if (foodItem.nameEn == null) {
                foodItem.nameEn = ""
            }
            if (foodItem.availableQty == null) {
                foodItem.availableQty = 0L
            }
            if (foodItem.sameDaySale == null) {
                foodItem.sameDaySale = false
            }
        }

        fun getContext() : Context {
            return itemView.context
        }
    }

    private class CategoryViewHolder(itemView: View) : SectionedViewHolder(itemView) {

        fun bind(saleMethod: FoodFeature.SaleMethod, availability: Availability) {

      // Any availability other than Available, Expired or Pending, including SoldOut, gets the
      // sold-out label.
      if (availability is Availability.Available) {
                itemView.findViewById<TextView>(R.id.vendorSaleItemAvailableType).text =
                        getContext().getString(R.string.vendor_active_live)
            } else if (availability is Availability.Expired) {
                itemView.findViewById<TextView>(R.id.vendorSaleItemAvailableType).text =
                        getContext().getString(R.string.vendor_inactive_expired)
            }else if (availability is Availability.Pending) {
                itemView.findViewById<TextView>(R.id.vendorSaleItemAvailableType).text =
                        getContext().getString(R.string.vendor_active_pending)
            }else {
              itemView.findViewById<TextView>(R.id.vendorSaleItemAvailableType).text =
                      getContext().getString(R.string.vendor_inactive_soldout)
          }


            // The second label depends only on the adapter's sale method, so every header shows
            // the same sale or donation text.
            if (saleMethod is FoodFeature.SaleMethod.Sale) {
                itemView.findViewById<TextView>(R.id.vendorSaleItemSaleMethodType).text =
                        getContext().getString(R.string.vendor_main_for_sale)
            } else {
                itemView.findViewById<TextView>(R.id.vendorSaleItemSaleMethodType).text =
                        getContext().getString(R.string.vendor_main_donation)
            }
        }

        fun getContext() : Context {
            return itemView.context
        }
    }

    /**
     * Used for the empty state's header; it inflates the blank item_void layout and binds nothing.
     */
    private class EmptuHeaderHolder(itemView: View) : SectionedViewHolder(itemView) {

        fun bind() {
        }

        fun getContext() : Context {
            return itemView.context
        }
    }

    private class EmptyViewHolder(itemView: View) : SectionedViewHolder(itemView) {

        fun bind() {
            itemView.findViewById<TextView>(R.id.itemEmptyTextView).text =
                    getContext().getString(R.string.vendor_no_sale_food_items)
        }

        fun getContext() : Context {
            return itemView.context
        }
    }

    /**
     * Holds one immutable snapshot of the section layout. The adapter replaces the whole object
     * instead of changing it.
     */
    private class SectionsData(private val saleItems : VendorSaleItems?) {
        class Section(val availability: Availability, val items: List<Any>)

        /**
         * Built on first access. Indexes are assigned in a row from 0 and empty groups are
         * skipped. Example: no pending, 3 active, 0 sold out and 2 expired items give 0 for
         * Available and 1 for Expired.
         */
        private val sectionsMap: HashMap<Int, Section> by lazy {
            var index = 0

            val map = HashMap<Int, Section>()

            /**
             * The pending list is read from the manager when the map is first built, and the list
             * object itself is stored in the section.
             */
            val pendingStoreItems = VendorPendingItemManager.getInstance()?.pendingStoreItems
            if (pendingStoreItems!=null&&pendingStoreItems.isNotEmpty()) {
                map[index++] = Section(Availability.Pending(),pendingStoreItems)
            }

            if(null!=saleItems) {
                saleItems?.apply {
                    if (activeItems.isNotEmpty()) {
                        map[index++] = Section(Availability.Available(), activeItems)
                    }

                    if (soldOutItems.isNotEmpty()) {
                        map[index++] = Section(Availability.SoldOut(), soldOutItems)
                    }

                    if (expiredItems.isNotEmpty()) {
                        map[index++] = Section(Availability.Expired(), expiredItems)
                    }
                }
            }

            return@lazy map
        }

        fun getNumberOfSections() : Int {
            return sectionsMap.size
        }

        /**
         * Reports empty only when sale items exist, they are empty, and the manager has no pending
         * items. A null saleItems always counts as not empty.
         */
        fun isEmpty() : Boolean {
            if(saleItems==null) return false
            return saleItems.isEmpty&&VendorPendingItemManager.getInstance()?.pendingStoreItems.isNullOrEmpty()
        }

        /**
         * Throws on an index with no section. getSectionType returns null in that case instead.
         */
        fun itemsInSection(index: Int) : List<Any> {
            return sectionsMap[index]!!.items
        }

        fun foodAvailabilityForSection(index: Int) : Availability {
            return sectionsMap[index]!!.availability
        }

        fun getSectionType(section: Int) : FoodFeature.Availability? {
            return if (!sectionsMap.containsKey(section)) {
                null
            } else {
                sectionsMap[section]?.availability
            }
        }
    }
}
