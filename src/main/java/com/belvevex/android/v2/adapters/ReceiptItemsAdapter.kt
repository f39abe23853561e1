/*
 * Shows a receipt's contents in a RecyclerView, mixing section header rows with order-item rows.
 * getItemViewType chooses the row kind from the ItemType subclass at each position, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then casts the entry's data to
 * a String for headers or to a ReceiptOrderItem for items. The refundList flag switches item rows
 * from ordered quantities to refunded quantities. The isCanada flag controls whether the tax tag
 * is shown.
 */
package com.belvevex.android.v2.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.data.model.response.v2.receipts.ReceiptOrderItem
import com.belvevex.android.utils.LocalizationUtils
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v2.utils.toPrice

class ReceiptItemsAdapter(
    private var listOfOrderItems: ArrayList<ItemType>,
    private var refundList: Boolean = false,
    private var isCanada: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created from the first parent's context and reused for every later inflation.
     */
    private var inflater: LayoutInflater? = null

    /**
     * Only HeaderType entries get the header type; every other entry, whether ItemsType or not, is
     * treated as a food item.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItemByPosition(position) is HeaderType) HEADER_VIEW_TYPE
        else if (getItemByPosition(position) is ItemsType) FOOD_ITEM_VIEW_TYPE
        else FOOD_ITEM_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        // Any unknown view type falls back to the item layout, as getItemViewType does.
        return when (viewType) {
            FOOD_ITEM_VIEW_TYPE -> {
                ViewHolder(
                    inflater!!.inflate(R.layout.item_order, parent, false)
                )
            }
            HEADER_VIEW_TYPE -> {
                HeaderViewHolder(
                    inflater!!.inflate(R.layout.snap_nonsnap_header, parent, false)
                )
            }
            else -> {
                ViewHolder(
                    inflater!!.inflate(R.layout.item_order, parent, false)
                )
            }
        }
    }

    override fun getItemCount(): Int = listOfOrderItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Looks up the entry by the holder's bindingAdapterPosition rather than by the position
        // parameter.
        val model = getItemByPosition(holder.bindingAdapterPosition)
        when (holder.itemViewType) {
            // Precondition: an ItemsType entry's data must be a ReceiptOrderItem, otherwise the
            // cast throws.
            FOOD_ITEM_VIEW_TYPE -> (holder as ViewHolder).bind(ordersDetail = (model as ItemsType).data as ReceiptOrderItem)
            HEADER_VIEW_TYPE -> (holder as HeaderViewHolder).bind(model as HeaderType)
            else -> (holder as ViewHolder).bind(ordersDetail = (model as ItemsType).data as ReceiptOrderItem)
        }
    }

    private fun getItemByPosition(position: Int): ItemType {
        return listOfOrderItems[position]
    }

    inner class HeaderViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        fun bind(ordersDetail: HeaderType) {
            val tittle = itemView.findViewById<TextView>(R.id.header_tittle)
            // Header data must be a String; any other payload makes this cast throw.
            tittle.text = ordersDetail.data as String
        }
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        fun bind(ordersDetail: ReceiptOrderItem) {
            // The US wording is chosen only when the locale is English and the cart's store
            // country equals exactly "United States"; every other combination uses the generic
            // text.
            val stringResForBestBefore: Int =
                if (LocalizationUtils.isCurrentLocaleEnglish() && CartManager.getCartInstance().storeCountry == "United States") R.string.food_details_best_before_us
                else R.string.food_details_best_before
            ordersDetail.item.imageUrl.customDisplay(itemView.findViewById<ImageView>(R.id.itemIcon))
            itemView.findViewById<TextView>(R.id.foodName).text = ordersDetail.item.nameEn
            // Formats the best-before date with the short date pattern, then inserts it into the
            // chosen string template.
            itemView.findViewById<TextView>(R.id.foodBestBefore).text =
                itemView.context.getString(
                    stringResForBestBefore,
                    DateUtilsCurrent.formatDate(
                        itemView.context.getString(R.string.common_date_format_short),
                        ordersDetail.item.bestBeforeDate_2
                    )
                )
            // In refund mode a null quantityRefunded counts as 0. For example, 2 refunded at a
            // discounted price of 3.50 shows "2 x " followed by the formatted 3.50, with a total
            // of 7.00.
            if (refundList) {
                itemView.findViewById<TextView>(R.id.priceForOneItem).text = (ordersDetail.quantityRefunded ?: 0)
                    .formattedNumber(itemView.context) + " x " + ordersDetail.item.discountedPrice.toPrice(
                    itemView.context
                )
                itemView.findViewById<TextView>(R.id.priceForAllItemsOfCurrentType)
                    .setTextAsPrice(
                        ordersDetail.item.discountedPrice * (ordersDetail.quantityRefunded
                            ?: 0)
                    )
            } else {
                // Outside refund mode the ordered quantity drives both the unit line and the line
                // total.
                itemView.findViewById<TextView>(R.id.priceForOneItem).text = ordersDetail.quantity
                    .formattedNumber(itemView.context) + " x " + ordersDetail.item.discountedPrice.toPrice(
                    itemView.context
                )
                itemView.findViewById<TextView>(R.id.priceForAllItemsOfCurrentType)
                    .setTextAsPrice(ordersDetail.item.discountedPrice * ordersDetail.quantity)
            }

            // The tax mark appears only for Canadian receipts with a non-empty tag, uppercased so
            // that "h" shows as "H". Both branches set visibility explicitly because recycled rows
            // keep the state of their last bind.
            if (!ordersDetail.taxTag.isNullOrEmpty() && isCanada) {
                itemView.findViewById<TextView>(R.id.taxMark).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.taxMark).text =
                    ordersDetail.taxTag?.uppercase()
            } else {
                itemView.findViewById<TextView>(R.id.taxMark).visibility = View.GONE
            }
            // The frozen icon's visibility is also reset on every bind, for the same reason.
            if (ordersDetail.item.isFreshToFrozen) {
                itemView.findViewById<ImageView>(R.id.frozenIcon).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.frozenIcon).visibility = View.GONE
            }
        }
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val FOOD_ITEM_VIEW_TYPE = 1
        private const val HEADER_VIEW_TYPE = 2
    }
}
