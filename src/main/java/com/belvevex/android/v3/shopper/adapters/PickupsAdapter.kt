/*
 * Shows store pickups as cards, each with the store name, a formatted pickup date and a count of
 * transacted items. setPickupsItems replaces the backing list and redraws every row.
 * onCreateViewHolder gives each holder the adapter's weak listener reference, and onBindViewHolder
 * fills the holder through applyData. A card click reads the pickup stored in the card's tag and
 * passes it on if the listener is still alive. A recycled holder drops its click listener until it
 * is bound again.
 */
package com.belvevex.android.v3.shopper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v3.shopper.models.StorePickups
import java.lang.ref.WeakReference

class PickupsAdapter(listener: RVClickListener<StorePickups>) :
    RecyclerView.Adapter<PickupsAdapter.PickupHolder>() {

    /**
     * Held weakly so the adapter never keeps the listener alive; once it is collected, clicks are
     * quietly ignored.
     */
    private val callbackRef = WeakReference(listener)
    private val pickupItems = ArrayList<StorePickups>()
    /**
     * Built from the first parent's context, then reused for every later card.
     */
    private var inflater: LayoutInflater? = null

    class PickupHolder(
        view: View,
        val callbackRef: WeakReference<RVClickListener<StorePickups>>
    ) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private val cardView: View = view.findViewById(R.id.cvRoot)
        private val storeNameView: TextView = view.findViewById(R.id.storeName)
        private val pickupDateView: TextView = view.findViewById(R.id.pickedUpInfo)
        private val quantityView: TextView = view.findViewById(R.id.itemsQuantity)


        /**
         * Example: items marked Transacted with quantities 2 and 3, plus one of quantity 5 with
         * another status, show 5.
         */
        fun applyData(storePickup: StorePickups) {
            storeNameView.text = storePickup.store.name

            // Only transacted items count towards the picked up quantity
            val totalItemsQuantity = storePickup.orderItems
                .filter { it.status == "Transacted" }
                .fold(0) { amt, orderItem -> amt + orderItem.quantity }

            // A null date becomes an empty string, so the label still formats, only without a
            // date.
            val pickupDate = storePickup.nearestPickupDate?.let {
                DateUtilsCurrent.formatDate(
                    "MMM dd, yyyy", it
                )
            } ?: ""

            pickupDateView.text = itemView.context.getString(
                R.string.shopper_pickup_all_items_date, pickupDate
            )
            quantityView.text = formattedNumber(totalItemsQuantity, itemView.context)

            // The tag carries the bound pickup so onClick can recover it without a position
            // lookup, and every bind resets it so a reused card never reports an old pickup.
            cardView.tag = storePickup
            cardView.setOnClickListener(this)
        }

        /**
         * Runs from onViewRecycled, so a card waiting in the pool holds no click listener.
         */
        fun release() {
            cardView.setOnClickListener(null)
        }

        override fun onClick(view: View) {
            if (view.id == R.id.cvRoot) {
                val listener = callbackRef.get()
                if (listener != null) {
                    // The cast relies on applyData having set the tag, and the second argument is
                    // always 0 rather than the row's position.
                    listener.onCellClick(view.tag as StorePickups, 0)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickupHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = inflater!!.inflate(R.layout.item_pickup_card, parent, false)
        return PickupHolder(view, callbackRef)
    }

    override fun getItemCount(): Int {
        return pickupItems.size
    }

    override fun onBindViewHolder(holder: PickupHolder, position: Int) {
        holder.applyData(pickupItems[holder.adapterPosition])
    }

    override fun onViewRecycled(holder: PickupHolder) {
        holder.release()
        super.onViewRecycled(holder)
    }

    /**
     * The previous rows are dropped, not appended to, and the whole list redraws.
     */
    fun setPickupsItems(items: List<StorePickups>) {
        pickupItems.clear()
        pickupItems.addAll(items)
        notifyDataSetChanged()
    }
}
