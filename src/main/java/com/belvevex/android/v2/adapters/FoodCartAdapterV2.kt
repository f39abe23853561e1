/*
 * Renders each cart entry as an order row, filling in the image, name, best-before date,
 * unit-price line, line total, frozen icon and tax mark. Rows come from the list handed to
 * BaseRecyclerViewAdapter, which defaults to the cart's own listOfFood. The tax mark is the only
 * part that reads taxableItems, which are matched to a row by the food id. Every optional
 * indicator has its visibility set on each bind.
 */
package com.belvevex.android.v2.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.utils.LocalizationUtils
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.manager.CartManager.FoodCounter
import com.belvevex.android.v2.rest.models.response.TaxableItem
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v2.utils.toPrice

/**
 * Unless a list is passed, the adapter reads the cart manager's shared listOfFood; taxableItems is
 * only searched by item id during bind.
 */
class FoodCartAdapterV2(
    private val taxableItems: ArrayList<TaxableItem>,
    foodList: ArrayList<FoodCounter> = CartManager.cartInstance.listOfFood
) : BaseRecyclerViewAdapter<FoodCounter, FoodCartAdapterV2.FoodItemViewHolder>(foodList) {

    override fun prepareViewHolder(view: View): FoodItemViewHolder = FoodItemViewHolder(view)

    override fun onBindViewHolder(holder: FoodItemViewHolder, position: Int) {
        // list is the base adapter's list, indexed directly by the bound position.
        holder.bind(list[position])
    }

    override fun resourcesId(): Int = R.layout.item_order

    inner class FoodItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(foodItem: FoodCounter) {
            // The US wording is used only when the locale is English and storeCountry is exactly
            // "United States"; an English locale with any other store country gets the general
            // string.
            val bestBeforeRes =
                if (LocalizationUtils.isCurrentLocaleEnglish() && CartManager.cartInstance.storeCountry == "United States")
                    R.string.food_details_best_before_us
                else
                    R.string.food_details_best_before
            foodItem.food.imageUrl.customDisplay(itemView.findViewById<ImageView>(R.id.itemIcon))
            itemView.findViewById<TextView>(R.id.foodName).text = foodItem.food.name

            // The best-before date is formatted with the app's short date pattern, then placed
            // into whichever label string was chosen above.
            itemView.findViewById<TextView>(R.id.foodBestBefore).text =
                itemView.context.getString(
                    bestBeforeRes,
                    DateUtilsCurrent.formatDate(
                        itemView.context.getString(R.string.common_date_format_short),
                        foodItem.food.bestBeforeDate
                    )
                )
            // With qty 3 and a discounted price of 2.5, this reads "3 x " followed by 2.5
            // formatted as a price; both parts are formatted through the row's context.
            itemView.findViewById<TextView>(R.id.priceForOneItem).text =
                "${foodItem.qty.formattedNumber(itemView.context)} x ${foodItem.food.discountedPrice.toPrice(itemView.context)}"
            // The line total uses the discounted price, not any other price: 2.5 × 3 gives 7.5.
            itemView.findViewById<TextView>(R.id.priceForAllItemsOfCurrentType)
                .setTextAsPrice(foodItem.food.discountedPrice * foodItem.qty)
            // If several entries share this id, the first one wins. With no match, the tax mark is
            // hidden.
            val taxableFood = taxableItems.firstOrNull { it.itemId == foodItem.food.id }

            // Both branches set visibility because view holders are recycled; without the GONE
            // branch, a row reused from a frozen item would keep showing the icon.
            if (foodItem.food.frozenItemFlag) {
                itemView.findViewById<ImageView>(R.id.frozenIcon).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.frozenIcon).visibility = View.GONE
            }

            // The tag is shown in upper case, so a tag of "a" is displayed as "A".
            if (taxableFood != null) {
                itemView.findViewById<TextView>(R.id.taxMark).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.taxMark).text = taxableFood.taxTag.uppercase()
            } else {
                itemView.findViewById<TextView>(R.id.taxMark).visibility = View.GONE
            }
        }
    }
}
