/*
 * Shows the shared cart as a list of food rows followed by one totals row, reading items and sums
 * straight from CartManager.cartInstance rather than keeping its own copy. Each food row's plus
 * and minus buttons route to this adapter's onClick, which reads the row position stored in the
 * view tag, changes the quantity, refreshes the row and the totals row, then notifies the
 * listener. Tapping the rest of a food row hands that food to the listener. The EBT flag decides
 * whether SNAP labels and the SNAP split of the totals appear, and it is read again at every bind.
 */
package com.belvevex.android.v2.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.data.service.userengagement.EngagementEvent
import com.belvevex.android.mParticle.eventObjects.commerce.FFMParticleAddToCartEventObject
import com.belvevex.android.utils.LocalizationUtils
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.models.FoodBaseData
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import java.text.NumberFormat

/**
 * The adapter is its own click listener for the plus and minus buttons, so one onClick handles
 * every row.
 */
class CartAdapter(
    var listener: RVClickListener<FoodBaseData>,
    var isEbtFeature: Boolean,
    var userEngagementService: UserEngagementService,
) : RecyclerView.Adapter<CartAdapter.ViewHolder>(), View.OnClickListener {

    /**
     * View type ids returned by getItemViewType; TOTAL_VH marks the single totals row at the end.
     */
    companion object {
        const val TOTAL_VH = 1
        const val DEFAULT_VH = 2
    }

    /**
     * Created from the first parent's context and reused for every later inflation.
     */
    private var layoutInflater: LayoutInflater? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        // The totals row and the food rows inflate different layouts but share one ViewHolder
        // class.
        return if (viewType == TOTAL_VH) {
            ViewHolder(
                layoutInflater?.inflate(
                    R.layout.item_shopping_card_total,
                    parent,
                    false
                )
            )
        } else {
            ViewHolder(
                layoutInflater?.inflate(
                    R.layout.item_shopping_card,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Food rows index listOfFood directly, because they occupy positions 0 to size - 1 and the
        // totals row sits after them.
        if (holder.itemViewType == DEFAULT_VH) {
            val item = CartManager.cartInstance.listOfFood[holder.bindingAdapterPosition]
            holder.bind(item, isEbtFeature)
            holder.itemView.findViewById<ImageView>(R.id.minus).setOnClickListener(this)
            holder.itemView.findViewById<ImageView>(R.id.plus).setOnClickListener(this)
            // The root click reads its position from the tag set below, so the food looked up
            // matches the row's last bind.
            holder.itemView.findViewById<RelativeLayout>(R.id.cartItemRootVew).setOnClickListener {
                listener.onCellClick(
                    CartManager.cartInstance.listOfFood[it.tag as Int].food,
                    DEFAULT_VH
                )
            }
            // These tags carry the row position to onClick and to the root click handler; they are
            // rewritten on each bind because recycled views move between positions.
            holder.itemView.findViewById<ImageView>(R.id.minus).tag = holder.bindingAdapterPosition
            holder.itemView.findViewById<ImageView>(R.id.plus).tag = holder.bindingAdapterPosition
            holder.itemView.findViewById<RelativeLayout>(R.id.cartItemRootVew).tag =
                holder.bindingAdapterPosition
        } else { // Calculation of subtotal
            // Savings get a "$" prefix and exactly two fraction digits in the default locale's
            // number format, so in an English locale 3.5 becomes "$3.50".
            val savingAmount = CartManager.cartInstance.calculateSavings()
            holder.itemView.findViewById<TextView>(R.id.savingAmount).text =
                holder.itemView.context.getString(
                    R.string.you_saved_before_taxes_label, "$" + NumberFormat.getNumberInstance().apply {
                        minimumFractionDigits = 2
                        maximumFractionDigits = 2
                    }.format(savingAmount)
                )
            holder.itemView.findViewById<TextView>(R.id.subtotal)
                .setTextAsPrice(CartManager.cartInstance.calculateSubTotal())

            // Calculating for SNAP EBT
            if (isEbtFeature && CartManager.cartInstance.calculateSNAP() != 0.0F && CartManager.cartInstance.calculateNonSnap() != 0.0f) {
                // Reached only when the feature is on and both the SNAP and the non-SNAP sums are
                // nonzero; a cart that is all SNAP or all non-SNAP shows no split.
                holder.itemView.findViewById<LinearLayout>(R.id.snapEligible).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.nonSnapLL).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<View>(R.id.devideLine).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.snapAmount)
                    .setTextAsPrice(CartManager.cartInstance.calculateSNAP())
                holder.itemView.findViewById<TextView>(R.id.non_snap_amount)
                    .setTextAsPrice(CartManager.cartInstance.calculateNonSnap())
            } else {
                // All three views are hidden explicitly, so a recycled totals row never keeps a
                // split that no longer applies.
                holder.itemView.findViewById<LinearLayout>(R.id.snapEligible).visibility =
                    View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.nonSnapLL).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.devideLine).visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        // The tag was set in onBindViewHolder, and only the plus and minus buttons send clicks
        // here, so it is always an Int.
        val position = v.tag as Int
        when (v.id) {
            R.id.plus -> {
                increase(position)
            }

            R.id.minus -> {
                decrease(position)
            }
        }
        // The listener is notified after every plus or minus tap, even when the quantity could not
        // change.
        listener.onCellClick(null, 0)
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the totals row; with 3 foods, itemCount is 4, positions 0 to
        // 2 are foods and position 3 is the total.
        return if (position == itemCount - 1) {
            TOTAL_VH
        } else {
            DEFAULT_VH
        }
    }

    private fun increase(position: Int) {
        val currentCounter = CartManager.cartInstance.listOfFood[position]
        // Adds one unit only while stock allows; with qty 2 and availableQty 3 the unit is added,
        // and with qty 3 nothing changes.
        if (currentCounter.qty + 1 <= currentCounter.food.availableQty) {
            CartManager.cartInstance.addFood(currentCounter.food)
            updateCounterView(position)
            // The add-to-cart event is logged with a quantity of 1, matching the single unit just
            // added.
            userEngagementService.logEvent(EngagementEvent.AddToCart(FFMParticleAddToCartEventObject(currentCounter.food, 1)))
        }
        // The totals row is refreshed whether or not a unit was added.
        notifyItemChanged(itemCount - 1)
    }

    private fun updateCounterView(position: Int) {
        notifyItemChanged(position)
    }

    private fun decrease(position: Int) {
        // Guards against a stale position that no longer exists in listOfFood.
        if (CartManager.cartInstance.listOfFood.size > position) {
            val currentCounter = CartManager.cartInstance.listOfFood[position]
            // When decreaseFood returns true, only this row and the totals row are refreshed; when
            // it returns false, every row is rebound.
            if (CartManager.cartInstance.decreaseFood(currentCounter.food)) {
                updateCounterView(position)
                notifyItemChanged(itemCount - 1)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty cart shows no rows at all, not even the totals row; otherwise there is one
        // extra row for the totals.
        return if (CartManager.cartInstance.listOfFood.isEmpty()) 0 else CartManager.cartInstance.listOfFood.size + 1
    }

    fun updateEbtStatusByCurrentStore(ebtFeature: Boolean) {
        // Only stores the flag; rows already on screen show the new state at their next bind.
        isEbtFeature = ebtFeature
    }

    /**
     * The inflated view is asserted non-null here, so a null inflation result throws at
     * construction.
     */
    class ViewHolder(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!) {

        fun bind(foodCounter: CartManager.FoodCounter, ebtFeature: Boolean) {

            itemView.apply {
                // Fills one food row from its FoodCounter; the SNAP label appears only when the
                // food is SNAP eligible and the EBT feature is on.
                customDisplay(foodCounter.food.imageUrl, this.findViewById(R.id.image))
                findViewById<TextView>(R.id.name).text = foodCounter.food.name

                /**
                 * We show only the restriction in the cart if the shopping cart has a frozen item
                 * */
                if (foodCounter.food.frozenItemFlag) {
                    findViewById<ImageView>(R.id.frozenIcon).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.frozenLL).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.frozenIcon).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.frozenLL).visibility = View.GONE
                }
                val itemOriginalPrice = findViewById<TextView>(R.id.itemOriginalPrice)
                // The struck-through original price shows only when it differs from the discounted
                // price; the current price below always shows the discounted price.
                if (foodCounter.food.originalPrice == foodCounter.food.discountedPrice) {
                    itemOriginalPrice.visibility = View.GONE
                } else {
                    itemOriginalPrice.setTextAsPrice(foodCounter.food.originalPrice)
                    itemOriginalPrice.visibility = View.VISIBLE
                    itemOriginalPrice.paintFlags = itemOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                findViewById<TextView>(R.id.itemCurrentPrice).setTextAsPrice(foodCounter.food.discountedPrice)
                // The US best-before wording is used only for an English locale with a store in
                // "United States"; the date is formatted with the short date pattern from
                // resources.
                findViewById<TextView>(R.id.date).text = this@apply.context.getString(
                    if (LocalizationUtils.isCurrentLocaleEnglish() && CartManager.cartInstance.storeCountry == "United States") R.string.food_details_best_before_us else R.string.food_details_best_before,
                    DateUtilsCurrent.formatDate(
                        this@apply.context.getString(R.string.common_date_format_short), foodCounter.food.bestBeforeDate
                    )
                )
                findViewById<TextView>(R.id.counter).text =
                    formattedNumber(foodCounter.qty, context = this@apply.context)
                findViewById<TextView>(R.id.snapLabel).visibility =
                    if (foodCounter.food.isSnapEligible && ebtFeature) View.VISIBLE else View.GONE
            }
        }
    }
}
