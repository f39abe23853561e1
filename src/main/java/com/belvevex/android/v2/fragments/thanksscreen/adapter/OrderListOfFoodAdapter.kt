/*
 * Renders the order-confirmation list in a RecyclerView, mixing section headers with food rows.
 * Each position's ItemType decides the view type, which picks the layout at creation and the bind
 * path later. Food rows show the image, name, frozen flag, best-before date, and unit and total
 * price. They also show a tax tag, found by matching the food id in the taxable items list.
 * Headers show a plain title.
 */
package com.belvevex.android.v2.fragments.thanksscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.utils.LocalizationUtils
import com.belvevex.android.v2.adapters.HeaderType
import com.belvevex.android.v2.adapters.ItemType
import com.belvevex.android.v2.adapters.ItemsType
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.manager.CartManager.FoodCounter
import com.belvevex.android.v2.rest.models.response.TaxableItem
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v2.utils.toPrice

import java.util.Locale

import kotlinx.android.synthetic.main.item_order.view.*
import kotlinx.android.synthetic.main.snap_nonsnap_header.view.*

class OrderListOfFoodAdapter(
    private var listOfOrderItems: ArrayList<ItemType>,
    private val taxableItems: ArrayList<TaxableItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val FOOD_ITEM_VIEW_TYPE = 1
        private const val HEADER_VIEW_TYPE = 2
    }

    // Created lazily from the first parent's context and reused for every later view holder.
    private var inflater: LayoutInflater? = null

    // Only HeaderType maps to the header type; ItemsType and any other item fall back to food
    // rows.
    override fun getItemViewType(position: Int): Int {
        return when {
            getItemByPosition(position) is HeaderType -> {
                HEADER_VIEW_TYPE
            }
            getItemByPosition(position) is ItemsType -> {
                FOOD_ITEM_VIEW_TYPE
            }
            else -> FOOD_ITEM_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return when (viewType) {
            FOOD_ITEM_VIEW_TYPE -> {
                ViewHolder(inflater!!.inflate(R.layout.item_order, parent, false))
            }
            HEADER_VIEW_TYPE -> {
                HeaderViewHolder(inflater!!.inflate(R.layout.snap_nonsnap_header, parent ,false))
            }
            else -> {
                ViewHolder(inflater!!.inflate(R.layout.item_order, parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        return listOfOrderItems.size
    }

    // Reads the item at bindingAdapterPosition rather than the passed position. Any non-header
    // item must be an ItemsType wrapping a FoodCounter, and header data must be a String, or the
    // casts throw.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataFromList = getItemByPosition(holder.bindingAdapterPosition)
        when (holder.itemViewType) {
            FOOD_ITEM_VIEW_TYPE -> {
                (holder as ViewHolder).bind(
                    (dataFromList as ItemsType).data as FoodCounter
                )
            }
            HEADER_VIEW_TYPE -> {
                (holder as HeaderViewHolder).bind(
                    dataFromList as HeaderType
                )
            }
            else -> {
                (holder as ViewHolder).bind(
                    (dataFromList as ItemsType).data as FoodCounter
                )
            }
        }
    }

    private fun getItemByPosition(position: Int): ItemType {
        return listOfOrderItems[position]
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {


        fun bind(foodItem: FoodCounter) {
            // The US best-before string is chosen only when the locale is English and the cart's
            // store country is exactly "United States"; any other combination uses the general
            // string.
            val textRes = if (LocalizationUtils.isCurrentLocaleEnglish() && CartManager.getCartInstance().storeCountry == "United States")
                R.string.food_details_best_before_us
            else
                R.string.food_details_best_before

            foodItem.food.imageUrl.customDisplay(itemView.itemIcon)
            itemView.foodName.text = foodItem.food.name
            // Both branches set visibility, so a recycled view never keeps the previous row's icon
            // state.
            if (foodItem.food.frozenItemFlag)
                itemView.frozenIcon.visibility = View.VISIBLE
            else
                itemView.frozenIcon.visibility = View.GONE
            itemView.foodBestBefore.text = itemView.context.getString(
                textRes, DateUtilsCurrent.formatDate(
                itemView.context.getString(R.string.common_date_format_short),
                foodItem.food.bestBeforeDate
            ))

            // For qty 2 and discounted price 3.5 this shows the formatted quantity, an x, and 3.5
            // as a price; the next line shows 7.0 as the total.
            itemView.priceForOneItem.text =
                "${formattedNumber(foodItem.qty, itemView.context)} x ${foodItem.food.discountedPrice.toPrice(itemView.context)}"

            itemView.priceForAllItemsOfCurrentType.setTextAsPrice(foodItem.food.discountedPrice * foodItem.qty)


            // Only the first taxable entry whose itemId equals the food id counts; with no match
            // the mark is hidden, so recycled rows do not keep a stale tag.
            val taxableItem = taxableItems.firstOrNull {
                it.itemId == foodItem.food.id
            }
            if (taxableItem != null) {
                itemView.taxMark.visibility = View.VISIBLE
                // Locale.ROOT keeps the uppercasing independent of the device locale.
                itemView.taxMark.text = taxableItem.taxTag.uppercase(Locale.ROOT)
            } else {
                itemView.taxMark.visibility = View.GONE
            }
        }
    }

    inner class HeaderViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        fun bind(ordersDetail: HeaderType) {
            // The header row's data is expected to be the title string itself.
            itemView.headerTittle.text = ordersDetail.data as String
        }
    }
}
