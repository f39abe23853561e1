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
import java.util.Locale

/**
 * Lists cart foods as order lines showing quantity, unit price, line total and an optional tax
 * tag. By default it shows the same listOfFood instance that CartManager.cartInstance holds, and
 * each row is matched against taxableItems by food id.
 */
class FoodCartAdapter(
    private val taxableItems: ArrayList<TaxableItem>,
    foodList: ArrayList<FoodCounter> = CartManager.cartInstance.listOfFood
) : BaseRecyclerViewAdapter<FoodCounter, FoodCartAdapter.FoodItemViewHolder>(foodList) {

    inner class FoodItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(foodItem: FoodCounter) {
            // Picks the US best-before wording only for an English locale with a store in "United
            // States".
            val resId = if (LocalizationUtils.isCurrentLocaleEnglish() && CartManager.cartInstance.storeCountry == "United States") R.string.food_details_best_before_us else R.string.food_details_best_before
            view.apply {
                customDisplay(foodItem.food.imageUrl, findViewById<ImageView>(R.id.itemIcon))
                findViewById<TextView>(R.id.foodName).text = foodItem.food.name
                findViewById<TextView>(R.id.foodBestBefore).text =
                    context.getString(
                        resId,
                        DateUtilsCurrent.formatDate(
                            context.getString(R.string.common_date_format_short),
                            foodItem.food.bestBeforeDate
                        )
                    )
                // Shows quantity times unit price; for 3 units at a discounted price of 2.50, the
                // line total below is 7.50.
                findViewById<TextView>(R.id.priceForOneItem).text = "${formattedNumber(foodItem.qty, context = context)} x ${foodItem.food.discountedPrice.toPrice(context)}"
                findViewById<TextView>(R.id.priceForAllItemsOfCurrentType).setTextAsPrice(foodItem.food.discountedPrice * foodItem.qty)
                // Takes the first taxable entry whose itemId equals the food id; when none
                // matches, the tax mark is hidden.
                val item = taxableItems.firstOrNull {
                    it.itemId == foodItem.food.id
                }
                if (foodItem.food.frozenItemFlag) {
                    view.findViewById<ImageView>(R.id.frozenIcon).visibility = View.VISIBLE
                } else {
                    view.findViewById<ImageView>(R.id.frozenIcon).visibility = View.GONE
                }
                item?.let {
                    findViewById<TextView>(R.id.taxMark).visibility = View.VISIBLE
                    // Uppercasing with Locale.ROOT keeps the tag the same whatever the device
                    // language.
                    findViewById<TextView>(R.id.taxMark).text = item.taxTag.uppercase(Locale.ROOT)
                } ?: run {
                    // Hidden explicitly, so a recycled row does not keep another food's tax mark.
                    findViewById<TextView>(R.id.taxMark).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Wraps the view the base adapter provides; the layout it is built from comes from
     * resourcesId.
     */
    override fun prepareViewHolder(view: View): FoodItemViewHolder {
        return FoodItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: FoodItemViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
    }

    override fun resourcesId(): Int {
        return R.layout.item_order
    }
}
