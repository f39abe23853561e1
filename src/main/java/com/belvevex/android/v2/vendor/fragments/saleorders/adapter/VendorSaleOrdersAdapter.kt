/*
 * Feeds a sectioned RecyclerView with a vendor's sale orders, grouped per user and split into an
 * active section and a past section. SectionsData turns one VendorSaleOrders snapshot into
 * numbered sections. The adapter's count, view-type and bind methods all read from it, so they
 * stay consistent as long as the data is swapped only through updateSaleOrders. When the orders
 * report themselves empty, a single placeholder section with a blank header and a message row is
 * shown instead. Past sections mix Date entries with user groups, and tapping a user row packs
 * that user's bags into a UserBag for the listener.
 */
package com.belvevex.android.v2.vendor.fragments.saleorders.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.models.FoodFeature
import com.belvevex.android.models.OrderFeature.Readiness
import com.belvevex.android.models.UserBag
import com.belvevex.android.v2.rest.models.VendorSaleOrders
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.formattedNumber

import java.util.Date

/**
 * The listener is only wired to user rows; headers, date rows and the empty row never call it.
 */
class VendorSaleOrdersAdapter(val listener: RVClickListener<UserBag>) : SectionedRecyclerViewAdapter<SectionedViewHolder>() {
    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * view.
     */
    private var inflater: LayoutInflater? = null
    private var saleOrders: VendorSaleOrders? = null
    /**
     * Only header rows read this value, so changing it through updateSaleMethod only alters the
     * headers' second label.
     */
    private var saleMethod: FoodFeature.SaleMethod = FoodFeature.SaleMethod.default

    /**
     * Rebuilds SectionsData together with the raw orders, so the section map, which is computed
     * lazily on first use, always matches the latest snapshot.
     */
    private fun setSaleOrders(value: VendorSaleOrders?) {
        saleOrders = value
        sectionsData = SectionsData(value)
    }

    /**
     * Starts with no orders, which gives zero sections because isEmpty is false for null and the
     * map stays empty.
     */
    private var sectionsData: SectionsData = SectionsData(null)

    /**
     * The data is swapped before notifying because the notification makes the library re-query
     * counts and view types, and these must see the new sections.
     */
    fun updateSaleOrders(saleOrders: VendorSaleOrders?) {
        setSaleOrders(saleOrders)
        notifyDataSetChanged()
    }

    fun updateSaleMethod(saleMethod: FoodFeature.SaleMethod) {
        this.saleMethod = saleMethod
        notifyDataSetChanged()
    }

    /**
     * Empty orders still yield one section, so the placeholder row has a place in the list. Null
     * orders yield zero sections.
     */
    override fun getSectionCount(): Int {
        if (sectionsData.isEmpty()) {
            return 1
        }
        return sectionsData.numberOfSections
    }

    /**
     * With empty orders the single section holds one row, the empty message.
     */
    override fun getItemCount(section: Int): Int {
        if (sectionsData.isEmpty()) {
            return 1
        }
        return sectionsData.itemsInSection(section).count()
    }

    /**
     * Only past sections contain Date entries. Example: two dates, the first with users u1 and u2
     * and the second with u3, give past items [d1, u1, u2, d2, u3]. Relative positions 0 and 3
     * then become date rows and the rest become user rows.
     */
    override fun getItemViewType(section: Int, relativePosition: Int, absolutePosition: Int): Int {
        return if (sectionsData.isEmpty()) {
            EMPTY_VIEW_TYPE
        } else {
            when {
                sectionsData.foodReadinessForSection(section) is Readiness.PickedUpOrMissed
                        && sectionsData.itemsInSection(section)[relativePosition] is Date -> {
                    DATE_ITEM_VIEW_TYPE
                }
                else -> {
                    ITEM_VIEW_TYPE
                }
            }
        }
    }

    /**
     * The empty case uses its own header type, so it inflates a blank layout instead of the
     * category header.
     */
    override fun getHeaderViewType(section: Int): Int {
        return if (sectionsData.isEmpty()) {
            EMPTY_HEADER_TYPE
        } else {
            HEADER_VIEW_TYPE
        }
    }


    /**
     * EMPTY_VIEW_TYPE has no branch of its own and reaches EmptyViewHolder through else.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionedViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                CategoryViewHolder(inflater!!.inflate(R.layout.item_vendor_sale_items_header, parent, false))
            }
            DATE_ITEM_VIEW_TYPE -> {
                DateViewHolder(inflater!!.inflate(R.layout.item_vendor_sale_order_date_header, parent, false))
            }
            EMPTY_HEADER_TYPE -> {
                EmptyHeaderHolder(inflater!!.inflate(R.layout.item_void, parent, false))
            }
            ITEM_VIEW_TYPE -> {
                ItemViewHolder(inflater!!.inflate(R.layout.item_vendor_sale_order, parent, false))
            }
            else -> {
                EmptyViewHolder(inflater!!.inflate(R.layout.item_empty, parent, false))
            }

        }
    }

    /**
     * EmptyHeaderHolder is left unbound; only category headers show readiness and sale method.
     */
    override fun onBindHeaderViewHolder(holder: SectionedViewHolder, section: Int, expanded: Boolean) {
        when (holder) {
            is CategoryViewHolder -> {
                val readiness = sectionsData.foodReadinessForSection(section)
                val saleMethod = saleMethod
                holder.bind(saleMethod, readiness)
            }
        }
    }

    /**
     * The casts depend on getItemViewType. Date entries become DateViewHolder rows only in past
     * sections, so every ItemViewHolder position is expected to hold a
     * VendorSaleOrders.GroupByUser.
     */
    override fun onBindViewHolder(holder: SectionedViewHolder, section: Int, relativePosition: Int, absolutePosition: Int) {
        when (holder) {
            is ItemViewHolder -> {
                val readiness = sectionsData.foodReadinessForSection(section)
                val user = sectionsData.itemsInSection(section)[relativePosition] as VendorSaleOrders.GroupByUser
                holder.bind(readiness, user, listener)
            }
            is DateViewHolder -> {
                val item = sectionsData.itemsInSection(section)[relativePosition] as Date
                holder.bind(item)
            }
            is EmptyViewHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * No footers are drawn, so this body is empty.
     */
    override fun onBindFooterViewHolder(holder: SectionedViewHolder, section: Int) {
    }

    private class EmptyViewHolder(itemView: View) : SectionedViewHolder(itemView) {
        fun bind() {
            val message = context.getString(R.string.vendor_no_sale_food_items)
            itemView.findViewById<TextView>(R.id.itemEmptyTextView).apply {
                text = message
            }
        }

        val context: Context get() = itemView.context
    }

    private class EmptyHeaderHolder(itemView: View) : SectionedViewHolder(itemView) {
        fun bind() {
        }
    }


    private class CategoryViewHolder(itemView: View) : SectionedViewHolder(itemView) {
        fun bind(saleMethod: FoodFeature.SaleMethod, readiness: Readiness) {
            // Readiness values other than these two leave the label text as it was.
            if (readiness is Readiness.ReadyForPickup) {
                itemView.findViewById<TextView>(R.id.vendorSaleItemAvailableType).apply {
                    text = context.getString(R.string.vendor_orders_active)
                }
            } else if (readiness is Readiness.PickedUpOrMissed) {
                itemView.findViewById<TextView>(R.id.vendorSaleItemAvailableType).apply {
                    text = context.getString(R.string.vendor_orders_past)
                }
            }
            // Any sale method other than Sale is labelled as a donation.
            if (saleMethod is FoodFeature.SaleMethod.Sale) {
                itemView.findViewById<TextView>(R.id.vendorSaleItemSaleMethodType).apply {
                    text = context.getString(R.string.vendor_main_for_sale)
                }
            } else {
                itemView.findViewById<TextView>(R.id.vendorSaleItemSaleMethodType).apply {
                    text = context.getString(R.string.vendor_main_donation)
                }
            }
        }

        val context: Context get() = itemView.context
    }


    private class DateViewHolder(itemView: View) : SectionedViewHolder(itemView) {
        fun bind(item: Date) {
            itemView.findViewById<TextView>(R.id.vendorSaleItemDate).apply {
                // A date that falls today shows a word instead of a date. Other dates are written
                // out with weekday, month name, day and year.
                text = if (DateUtilsCurrent.isToday(item)) {
                    context.getString(R.string.common_today)
                } else {
                    DateUtilsCurrent.formatDate("EEEE, MMMM d, yyyy", item)
                }
            }
        }

        val context: Context get() = itemView.context
    }

    class ItemViewHolder(itemView: View) : SectionedViewHolder(itemView) {
        fun bind(readiness: Readiness, item: VendorSaleOrders.GroupByUser, listener: RVClickListener<UserBag>) {
            // Active rows get the enabled arrow and black text, and past rows are greyed.
            val (arrow, color) = if (readiness is Readiness.ReadyForPickup) {
                Pair(R.drawable.icon_arrow_enabled, R.color.black)
            } else {
                Pair(R.drawable.icon_arrow_disabled, R.color.gray_text_color)
            }
            itemView.findViewById<TextView>(R.id.saleOrderUserName).apply {
                setTextColor(ContextCompat.getColor(context, color))
                text = item.user?.name.orEmpty()
            }
            // A single partially refunded bag outranks everything else. Otherwise the full-refund
            // label needs every bag fully refunded. Example: three bags with two full refunds hide
            // the label, while three full refunds show it.
            var partialRefundApplied = false
            var fullRefundCount = 0
            item.bags.forEach { refundBag ->
                if (refundBag.isPartialRefundStatus) {
                    partialRefundApplied = true
                } else if (refundBag.isFullRefundStatus) {
                    fullRefundCount++
                }
            }
            if (partialRefundApplied) {
                itemView.findViewById<TextView>(R.id.saleRefundStatus).apply {
                    visibility = View.VISIBLE
                    text = context.resources.getString(R.string.vendor_refund_partial_applied)
                }
            } else if (fullRefundCount == item.bags.size) {
                itemView.findViewById<TextView>(R.id.saleRefundStatus).apply {
                    visibility = View.VISIBLE
                    text = context.resources.getString(R.string.vendor_refund_full_applied)
                }
            } else {
                // Hiding is needed because recycled rows may still show a label from an earlier
                // binding.
                itemView.findViewById<TextView>(R.id.saleRefundStatus).apply {
                    visibility = View.GONE
                }
            }
            // Reset to grey first, so a recycled row that was red for a missed pickup does not
            // keep that colour.
            itemView.findViewById<TextView>(R.id.saleOrderStatus).apply {
                setTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
            }
            // The first bag stands for the whole group, so bags must not be empty or first()
            // throws. Known raw statuses are replaced by localized text, and any other value is
            // shown as received.
            var bagStatus: String? = item.bags.first().bagStatus
            when (bagStatus) {
                "Pickedup" -> {
                    bagStatus = context.getString(R.string.common_pickedup)
                }
                "MissedPickup" -> {
                    bagStatus = context.getString(R.string.common_missed_pickup)
                    itemView.findViewById<TextView>(R.id.saleOrderStatus).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.red_empty_pickups))
                    }
                }
                "Transacted" -> {
                    bagStatus = context.getString(R.string.common_transacted)
                }
            }
            val bagPickedupDate = item.bags.first().bagPickedupDate
            // The pattern begins with a space, so the row reads as the status, a space, then
            // hour:minute and day/month/year. Without a pickup date only the status is shown.
            val statusText = if (bagPickedupDate != null) {
                bagStatus + DateUtilsCurrent.formatDate(" HH:mm, dd/MM/yy", bagPickedupDate)
            } else {
                bagStatus
            }

            itemView.findViewById<TextView>(R.id.saleOrderStatus).apply {
                text = statusText
            }

            // Quantities are summed across bags after conversion to Int. Example: bags of 2 and 3
            // give 5, which is shown with the plural form chosen for 5.
            var quantity = 0
            item.bags.forEach {
                val bagQty = it.qty.toInt()
                quantity += bagQty
            }
            itemView.findViewById<TextView>(R.id.saleOrderNumberOfItems).apply {
                text = "${quantity.formattedNumber(itemView.context)} ${itemView.context.resources.getQuantityString(R.plurals.items, quantity).toLowerCase()}"
            }
            itemView.findViewById<TextView>(R.id.saleOrderNumberOfItems).apply {
                setTextColor(ContextCompat.getColor(context, color))

            }
            itemView.findViewById<ImageView>(R.id.saleOrderArrow).setImageResource(arrow)
            itemView.setOnClickListener {

                // status keeps the raw status value, not the localized text shown on the row.
                val userBags = UserBag().apply {
                    userName = item.user?.name
                    userID = item.user?.id
                    status = item.bags.first().bagStatus
                    orders = ArrayList(item.bags.map {
                        it.order
                    })
                    itemsInBagsCount = item.bags.size
                    // Non-transacted orders take the order's pickup date, falling back to
                    // bagPickedupdate when that is null. Transacted ones use intime instead.
                    if (status != "Transacted") {
                        time = item.bags.first().order.orderPickedupDate
                                ?: item.bags.first().order.bagPickedupdate
                    } else {
                        time = item.bags.first().intime
                    }
                }
                // -1 is passed as the position, so the receiver gets no row index.
                listener.onCellClick(userBags, -1)
            }

        }

        val context: Context get() = itemView.context
    }

    /**
     * Built once per snapshot; its map is computed on first access and never changes afterwards.
     */
    private class SectionsData(private val saleOrders: VendorSaleOrders?) {
        class Section(val readiness: Readiness, val items: List<Any>)


        // Active bags come first; past bags follow as one section where each date precedes its user groups.
        private val sectionsMap by lazy {
            /**
             * Keys run from 0. The past section takes key 1 when there are active bags, otherwise
             * key 0.
             */
            return@lazy HashMap<Int, Section>().apply {
                if (saleOrders != null) {
                    var counter = 0
                    if (saleOrders.activeBags.isNotEmpty()) {
                        put(counter++, Section(Readiness.ReadyForPickup(), saleOrders.activeBags))
                    }
                    if (saleOrders.bagsByDate.isNotEmpty()) {
                        // Every date entry must be non-null, since the !! on it throws otherwise.
                        put(counter, Section(Readiness.PickedUpOrMissed(), mutableListOf<Any>().apply {
                            saleOrders.bagsByDate.forEach { bag ->
                                add(bag.date!!)
                                addAll(bag.groupsByUser)
                            }
                        }))
                    }
                }
            }
        }

        val numberOfSections: Int get() = sectionsMap.count()

        /**
         * Relies on the orders' own emptiness flag, and null orders count as not empty.
         */
        fun isEmpty() = saleOrders?.isEmpty ?: false

        /**
         * This lookup and the one below throw for an index that has no section, so callers must
         * stay below numberOfSections.
         */
        fun itemsInSection(index: Int) = sectionsMap[index]!!.items

        fun foodReadinessForSection(index: Int) = sectionsMap[index]!!.readiness
    }

    /**
     * Each row kind needs its own value so that onCreateViewHolder can pick the matching layout.
     */
    companion object {
        private const val ITEM_VIEW_TYPE = 0
        private const val HEADER_VIEW_TYPE = 1
        private const val EMPTY_VIEW_TYPE = 2
        private const val EMPTY_HEADER_TYPE = 3
        private const val DATE_ITEM_VIEW_TYPE = 4
    }

}
