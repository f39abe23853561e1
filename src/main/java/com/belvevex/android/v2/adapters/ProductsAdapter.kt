/*
 * Shows each order item as a product row with its image, English name and formatted quantity,
 * filling the views directly in onBindViewHolder since ProductViewHolder holds no view references
 * of its own.
 */
package com.belvevex.android.v2.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.v2.rest.models.OrderItem
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.formattedNumber

class ProductsAdapter(list: ArrayList<OrderItem>) : BaseRecyclerViewAdapter<OrderItem, ProductsAdapter.ProductViewHolder>(list), View.OnClickListener {
    override fun onClick(v: View) {
    }

    override fun prepareViewHolder(view: View): ProductViewHolder {
        return ProductViewHolder(view)
    }

    override fun resourcesId(): Int {
        return R.layout.item_product
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.itemView.apply {
            // Every view is set on each bind, so a recycled row takes all its content from the
            // item at this position.
            list[position].food.imageUrl.customDisplay(findViewById<ImageView>(R.id.productImageView))
            findViewById<TextView>(R.id.productName).text = list[position].food.nameEn
            findViewById<TextView>(R.id.productQuantity).text = list[position].qty.formattedNumber(context)
        }
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
