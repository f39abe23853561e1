/*
 * Binds each pickup order to a card with its items in a nested menu-style list, the total quantity
 * and nearest date, the store name, distance and closing time. The adapter is itself the click
 * listener: bind tags the direction and storeDetails buttons with the order's store, and onClick
 * reads that tag back and forwards it with the button id to listener.
 */
package com.belvevex.android.v2.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.rest.models.OrdersDetail
import com.belvevex.android.v2.rest.models.StoreBase
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.formattedNumber

class PickUpAdapter(list: ArrayList<OrdersDetail>) : BaseRecyclerViewAdapter<OrdersDetail, PickUpAdapter.ViewHolder>(list), View.OnClickListener {

    override fun resourcesId(): Int {
        return R.layout.menu_layout_order_details
    }

    override fun prepareViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], this)
    }

    // The tapped view carries the store as its tag
    override fun onClick(v: View) {
        // Both ids forward the same way, so the receiver tells them apart by id; with listener
        // null the tap is dropped, and other ids do nothing.
        when (v.id) {
            R.id.direction -> {
                listener?.onCellClick(v.tag as StoreBase, v.id)
            }
            R.id.storeDetails -> {
                listener?.onCellClick(v.tag as StoreBase, v.id)
            }
        }
    }
    var listener: RVClickListener<StoreBase>? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: OrdersDetail, listener: View.OnClickListener) {
            var mView = itemView.apply {
                // A new layout manager and nested adapter are built on every bind, so a recycled
                // card never shows the previous order's items.
                findViewById<RecyclerView>(R.id.recyclerViewItems).layoutManager = LinearLayoutManager(itemView.context)
                findViewById<RecyclerView>(R.id.recyclerViewItems).adapter = OrderDetailsAdapter(item.orderItems, true)
            }
            applyData(mView, item, listener)
            // Measures the whole card with no size constraints once the nested list and texts are
            // in place.
            mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }

        private fun applyData(mView: View, ordersDetail: OrdersDetail, listener: View.OnClickListener) {
            mView.apply {
                findViewById<LinearLayout>(R.id.ordersView).visibility = View.VISIBLE
                var amount = 0
                val currentDate = ordersDetail.itemsNearestDate

                // Sums qty over all items: quantities 2 and 3 give amount 5, which picks the
                // plural form for 5; an order with no items gives 0.
                ordersDetail.orderItems.forEach {
                    amount += it.qty
                }
                val qntText = "${amount.formattedNumber(context)} ${context.resources.getQuantityString(R.plurals.items, amount).toLowerCase()}"
                // With no nearest date the date part is an empty string, so the formatted text
                // still gets both arguments.
                val dateStr = if (currentDate != null) DateUtilsCurrent.formatDate("h:mm a - MMM dd, yyyy", currentDate) else ""
                val textPickedUp: String = context.getString(R.string.pickups_pickup_item_qty_by_date, qntText, dateStr)
                findViewById<TextView>(R.id.pickedUpInfo).text = textPickedUp
                findViewById<TextView>(R.id.storeName).text = ordersDetail.store.name
                findViewById<TextView>(R.id.date).text = LocationManager.inst().calculateDistance(ordersDetail.store.latLng) + " " + ordersDetail.store.getCloseTimeOfStore(context)

                findViewById<TextView>(R.id.direction).setOnClickListener(listener)
                findViewById<TextView>(R.id.storeDetails).setOnClickListener(listener)


                // Both buttons need this tag, since onClick casts it to StoreBase and a missing
                // tag would fail the cast.
                findViewById<TextView>(R.id.direction).tag = ordersDetail.store
                findViewById<TextView>(R.id.storeDetails).tag = ordersDetail.store

            }
        }
    }
}
