/*
 * Lists past receipts with one cell per ReceiptResponseData and reports taps on a cell to an
 * RVClickListener. The adapter itself is the click listener. onBindViewHolder stores each row's
 * position in the cell's tag, and onClick reads that tag back to find the order. updateDataSet
 * swaps in a new list and redraws every row.
 */
package com.belvevex.android.v2.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.data.model.response.v2.receipts.ReceiptResponseData
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.formattedNumber

class ReceiptsAdapter(
    private var listOfOrders: ArrayList<ReceiptResponseData>,
    private var listener: RVClickListener<ReceiptResponseData>
) : RecyclerView.Adapter<ReceiptsAdapter.ViewHolder>(), View.OnClickListener {
    /**
     * Created lazily from the first parent's context, then shared by all holders.
     */
    private var inflater: LayoutInflater? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        listOfOrders[position]?.let {
            holder.bind(it)
            // The tag holds the position at bind time, which onClick relies on to index
            // listOfOrders.
            holder.itemView.findViewById<RelativeLayout>(R.id.cell).tag = position
            holder.itemView.findViewById<RelativeLayout>(R.id.cell)
                .setOnClickListener(this@ReceiptsAdapter)
        }
    }

    override fun onClick(v: View) {
        // The tag must be the Int set during binding. The second argument passed to onCellClick is
        // always 0.
        listener.onCellClick(listOfOrders[v.tag as Int], 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return ViewHolder(inflater!!.inflate(R.layout.item_receipt_view_ref, parent, false))
    }

    override fun getItemCount(): Int = listOfOrders.size


    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        fun bind(ordersDetail: ReceiptResponseData) {
            // The refund label shows only for refundStatus "partial" or "full"; any other value
            // hides it.
            if (ordersDetail.order.refundStatus == "partial" || ordersDetail.order.refundStatus == "full") itemView.findViewById<TextView>(
                R.id.refundStatusTittle
            ).visibility = View.VISIBLE else itemView.findViewById<TextView>(R.id.refundStatusTittle).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.receiptPlace).text = ordersDetail.store.name

            itemView.findViewById<TextView>(R.id.time).text = DateUtilsCurrent.formatDate(
                itemView.context.getString(R.string.receipts_date_format),
                ordersDetail.order.submittedDate
            )

            // Sums item quantities rather than counting entries. Items with quantities 2 and 3
            // give 5, the plural form for 5 is used, and the text is lowercased.
            var count = 0
            ordersDetail.receiptOrderItems.forEach { count += it.quantity }
            itemView.findViewById<TextView>(R.id.count).text =
                itemView.context.resources.getQuantityString(
                    R.plurals.receipt_items,
                    count,
                    count.formattedNumber(itemView.context)
                ).lowercase()

            // Only entries with status "MissedPickup" count toward the missed total, again summed
            // by quantity.
            var missedItemsCount = 0
            val missedItems =
                ordersDetail.receiptOrderItems.filter { orderItem -> orderItem.status == "MissedPickup" }
            missedItems.forEach { missedItemsCount += it.quantity }

            // A total of zero sets empty text, so a recycled cell does not keep a previous
            // receipt's missed count.
            itemView.findViewById<TextView>(R.id.missedItems).text = if (missedItemsCount != 0)
                itemView.resources.getQuantityString(
                    R.plurals.receipt_missed_items,
                    missedItemsCount,
                    missedItemsCount
                ) else ""
        }
    }

    /**
     * Keeps the given list itself and refreshes all rows, which also rebinds every cell's position
     * tag.
     */
    fun updateDataSet(orderList: ArrayList<ReceiptResponseData>) {
        listOfOrders = orderList
        notifyDataSetChanged()
    }
}
