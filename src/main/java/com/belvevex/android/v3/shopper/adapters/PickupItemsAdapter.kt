/*
 * Lists the items of one pickup in a RecyclerView. Each row shows an image, name, discounted and
 * original prices, a quantity line, and either a pickup-by date or a missed-pickup label.
 * setPickupItems replaces the whole list and refreshes it. setPickupDate only stores one date that
 * all rows share, without triggering a refresh. The adapter is the click listener for every row:
 * binding puts the row's item into the view tag, and onClick reads it back and forwards it to the
 * listener, which is held only weakly.
 */
package com.belvevex.android.v3.shopper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.data.model.response.v2.receipts.ReceiptOrderItem
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v2.utils.toPrice
import com.nostra13.universalimageloader.core.ImageLoader
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class PickupItemsAdapter(listener: RVClickListener<ReceiptOrderItem>) :
    RecyclerView.Adapter<PickupItemsAdapter.PickupItemHolder>(), View.OnClickListener {

    /**
     * Held weakly so the adapter does not keep the listener alive; once it is collected, clicks
     * are ignored.
     */
    private val callbackRef: WeakReference<RVClickListener<ReceiptOrderItem>> =
        WeakReference(listener)
    /**
     * Created from the first parent's context and reused for every later row.
     */
    private var inflater: LayoutInflater? = null
    private val pickupItems: ArrayList<ReceiptOrderItem> = ArrayList()
    private var pickupDate: Date? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickupItemHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view: View = inflater!!.inflate(R.layout.item_pickup_item_card, parent, false)
        return PickupItemHolder(view)
    }

    override fun getItemCount() = pickupItems.size

    override fun onBindViewHolder(holder: PickupItemHolder, position: Int) {
        val item: ReceiptOrderItem = pickupItems[holder.adapterPosition]
        holder.applyData(item, pickupDate)

        // The tag lets the one shared onClick find which item was tapped.
        holder.itemView.tag = item
        holder.itemView.setOnClickListener(this)
    }

    override fun onViewRecycled(holder: PickupItemHolder) {
        // Binding sets the listener again, so a recycled view holds none while it is idle.
        holder.itemView.setOnClickListener(null)
        super.onViewRecycled(holder)
    }

    /**
     * There is no notify call here, so only rows bound afterwards show the new date; call this
     * before setPickupItems for it to reach every row.
     */
    fun setPickupDate(pickupDate: Date) {
        this.pickupDate = pickupDate
    }

    fun setPickupItems(items: List<ReceiptOrderItem>) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not affect it.
        pickupItems.clear()
        pickupItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        val callback = callbackRef.get()
        // The second argument is always 1.
        callback?.onCellClick(v.tag as ReceiptOrderItem, 1)
    }

    class PickupItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(R.id.itemImageView)
        private val nameView: TextView = view.findViewById(R.id.itemNameView)
        private val quantityView: TextView = view.findViewById(R.id.itemCountView)
        private val priceView: TextView = view.findViewById(R.id.itemPriceView)
        private val priceOrigView: TextView = view.findViewById(R.id.itemOrigPriceView)
        private val pickupDateView: TextView = view.findViewById(R.id.pickupDateView)
        private val frozenView: LinearLayout = view.findViewById(R.id.frozenPickupLL)

        /**
         * When the order item has no item, only the quantity text is set.
         */
        fun applyData(storePickup: ReceiptOrderItem, pickupDate: Date?) {
            val item = storePickup.item
            if (item != null) {
                ImageLoader.getInstance().displayImage(item.imageUrl, imageView)
                nameView.text = item.nameEn
                priceView.setTextAsPrice(item.discountedPrice)
                priceOrigView.text =
                    "(" + itemView.resources.getString(R.string.shopper_price_orig_substring) + " " + item.originalPrice.toPrice(
                        priceOrigView.context
                    ) + ")"
                // The original price is shown only when it differs from the discounted price.
                priceOrigView.visibility = if (item.discountedPrice == item.originalPrice) View.GONE else View.VISIBLE

                // Three outcomes are possible. A status of "MissedPickup" gives the red missed
                // label. Otherwise, a sale end time at or after now gives purple text with the
                // date. A past sale end time also gives the red label. A null sale end time counts
                // as 0, so it always falls into the missed case.
                if (storePickup.status != "MissedPickup") {
                    // If store pickup is still available
                    if ((item.saleOverDatetime?.time ?: 0L) >= System.currentTimeMillis()) {
                        quantityView.setTextColor(itemView.resources.getColor(R.color.purple_main_color))
                        pickupDateView.setTextColor(itemView.resources.getColor(R.color.purple_main_color))
                        // With no pickup date set, the date text keeps whatever it held before.
                        pickupDate?.let {
                            pickupDateView.text = itemView.context.resources.getString(R.string.pickups_pickup_item_by_date, DateUtilsCurrent.formatDate("MMM dd, yyyy", it)
                            )
                        }
                    } else {
                        quantityView.setTextColor(itemView.resources.getColor(R.color.red_main_color))
                        pickupDateView.setTextColor(itemView.resources.getColor(R.color.red_main_color))
                        pickupDateView.text = itemView.resources.getString(R.string.common_missed_pickup)
                    }
                } else {
                    quantityView.setTextColor(itemView.resources.getColor(R.color.red_main_color))
                    pickupDateView.setTextColor(itemView.resources.getColor(R.color.red_main_color))
                    pickupDateView.text = itemView.resources.getString(R.string.common_missed_pickup)
                }

                if (item.isFreshToFrozen) {
                    frozenView.visibility = View.VISIBLE
                } else {
                    frozenView.visibility = View.GONE
                }
            }
            // The number is formatted for the context, then the plural form of R.plurals.items is
            // chosen by quantity and lowercased using the default locale.
            val quantityStr = "${storePickup.quantity.formattedNumber(itemView.context)} ${
                itemView.context.resources.getQuantityString(R.plurals.items, storePickup.quantity).lowercase(Locale.getDefault())
            }"
            quantityView.text = quantityStr
        }
    }
}
