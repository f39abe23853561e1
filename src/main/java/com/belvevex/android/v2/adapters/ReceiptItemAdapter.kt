/*
 * Lists receipt lines for a set of order items, each with name, quantity and discounted price,
 * coloring the name with colorMissedPickup when the item's status is MissedPickup. It extends
 * RecyclerView.Adapter directly, inflating rows with a LayoutInflater taken from the first parent
 * it sees and reused after that.
 */
package com.belvevex.android.v2.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.v2.rest.models.OrderItem
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice

class ReceiptItemAdapter(private val listOfOrderItems: ArrayList<OrderItem>) : RecyclerView.Adapter<ReceiptItemAdapter.ViewHolder>() {

    private var colorMissedPickup: Int = Color.parseColor("#D0021B")
    private var inflater: LayoutInflater? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listOfOrderItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = inflater!!.inflate(R.layout.item_receipt_order_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = listOfOrderItems.size

    /**
     * Declared inner so bind can read the adapter's colorMissedPickup.
     */
    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        fun bind(ordersDetail: OrderItem) {
            itemView.apply {
                findViewById<TextView>(R.id.itemName).text = ordersDetail.food.nameEn
                // The match is exact and case-sensitive, so any other status, null included, gets
                // black; setting a color in both branches keeps a recycled row from holding the
                // previous color.
                if (ordersDetail.itemStatus == "MissedPickup") {
                    findViewById<TextView>(R.id.itemName).setTextColor(colorMissedPickup)
                } else {
                    findViewById<TextView>(R.id.itemName).setTextColor(Color.BLACK)
                }
                findViewById<TextView>(R.id.count).text = ordersDetail.qty.formattedNumber(this.context)
                findViewById<TextView>(R.id.price).setTextAsPrice(ordersDetail.discountedPrice)
            }
        }
    }
}
