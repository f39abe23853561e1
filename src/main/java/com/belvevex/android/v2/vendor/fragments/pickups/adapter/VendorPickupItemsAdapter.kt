/*
 * Shows a read-only list of pickup items, one row per OrderQtyHelper, with the food's name and
 * formatted quantity and its image loaded by URL through the shared ImageLoader instance.
 * Inflation and holder creation go through the base adapter's resourcesId and prepareViewHolder
 * hooks.
 */
package com.belvevex.android.v2.vendor.fragments.pickups.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.models.OrderQtyHelper
import com.belvevex.android.v2.adapters.BaseRecyclerViewAdapter
import com.belvevex.android.v2.utils.formattedNumber
import com.nostra13.universalimageloader.core.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView

class VendorPickupItemsAdapter : BaseRecyclerViewAdapter<OrderQtyHelper, VendorPickupItemsAdapter.PickupItemHolder>(mutableListOf()) {

    override fun resourcesId() = R.layout.item_order_details_v2

    override fun prepareViewHolder(view: View) = PickupItemHolder(view)

    override fun onBindViewHolder(holder: PickupItemHolder, position: Int) {
        val item = list[holder.adapterPosition]
        holder.apply {
            // The quantity sits in parentheses after the name, so a food named Rice reads as "Rice
            // (qty)", with qty rendered by formattedNumber for this context.
            foodName.text = "${item.orderItem.food.name} (${item.qty.formattedNumber(itemView.context)})"
            ImageLoader.getInstance().displayImage(item.orderItem.food.imageUrl, foodImage)
        }
    }

    class PickupItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val foodImage: CircleImageView = view.findViewById(R.id.food_image)
        val foodName: TextView = view.findViewById(R.id.food_name)
    }
}
