/*
 * Shows one row per tax entry, with the tax name, taxable amount and rate on one line and the tax
 * amount on another. The rows are read from the base adapter's list, and the layout comes from
 * resourcesId.
 */
package com.belvevex.android.v2.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.v2.rest.models.response.TaxDetail
import com.belvevex.android.v2.utils.toPrice

class TaxesAdapter(taxes: ArrayList<TaxDetail>) :
    BaseRecyclerViewAdapter<TaxDetail, TaxesAdapter.TaxesViewHolder>(taxes) {

    override fun prepareViewHolder(view: View): TaxesViewHolder {
        return TaxesViewHolder(view)
    }

    override fun onBindViewHolder(holder: TaxesViewHolder, position: Int) {
        val tax = list[position]
        holder.bind(tax)
    }

    override fun resourcesId() = R.layout.item_tax

    class TaxesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(taxDetail: TaxDetail) {

            val name = taxDetail.taxName.uppercase()
            val amount = taxDetail.taxableAmount.toPrice(itemView.context)
            val taxValue = taxDetail.taxAmount.toPrice(itemView.context)
            val percentage = taxDetail.percentage.uppercase()

            // The percent sign is appended here, so a percentage of "5" reads "@ 5%". Both amounts
            // are formatted by toPrice with the item's context.
            itemView.findViewById<TextView>(R.id.taxTitle).text = "$name $amount @ $percentage%"
            itemView.findViewById<TextView>(R.id.taxValue).text = taxValue
        }
    }
}
