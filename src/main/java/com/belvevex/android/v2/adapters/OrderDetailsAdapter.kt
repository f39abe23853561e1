/*
 * Shows the food items of one order as rows with image and English name, using the menu row layout
 * when isMenu is true; only the last row hides its divider line.
 */
package com.belvevex.android.v2.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.v2.rest.models.OrderItem
import com.belvevex.android.v2.utils.customDisplay

class OrderDetailsAdapter(list: ArrayList<OrderItem>, var isMenu: Boolean = false) : BaseRecyclerViewAdapter<OrderItem, OrderDetailsAdapter.ViewHolder>(list) {

    override fun resourcesId(): Int {
        return if (isMenu) {
            R.layout.item_order_food_detail_menu
        } else {
            R.layout.item_order_food_detail
        }
    }

    override fun prepareViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the final position passes true, so with three items the row at position 2 hides
        // bottomLine while rows 0 and 1 show it.
        holder.bind(list[position], position == list.size - 1)
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: OrderItem, lastItem: Boolean) {
            itemView.apply {
                // Visibility is set in both cases because a recycled holder would otherwise keep
                // the previous row's state.
                findViewById<View>(R.id.bottomLine).visibility = if (lastItem) View.GONE else View.VISIBLE
                item.food.imageUrl.customDisplay(findViewById<ImageView>(R.id.icon))
                findViewById<TextView>(R.id.name).text = item.food.nameEn
            }
        }
    }
}
