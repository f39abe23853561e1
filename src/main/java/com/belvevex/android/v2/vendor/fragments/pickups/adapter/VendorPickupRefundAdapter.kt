/*
 * Lists pickup items with an editable refund quantity per row and reports edits to the caller
 * through refundChanged. Each holder keeps the bound OrderQtyHelper and writes parsed input
 * straight into its refundQty. A focus change clamps refundQty to qty and rewrites the field.
 * Replacing the list calls the callback with null.
 */
package com.belvevex.android.v2.vendor.fragments.pickups.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.models.OrderQtyHelper
import com.belvevex.android.v2.adapters.BaseRecyclerViewAdapter
import com.belvevex.android.v2.utils.formattedNumber
import com.nostra13.universalimageloader.core.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView

class VendorPickupRefundAdapter(val refundChanged: (OrderQtyHelper?) -> Unit) : BaseRecyclerViewAdapter<OrderQtyHelper, VendorPickupRefundAdapter.PickupItemHolder>(mutableListOf()) {

    override fun resourcesId() = R.layout.item_pickup_refund

    override fun prepareViewHolder(view: View) = PickupItemHolder(view, refundChanged)

    override fun onBindViewHolder(holder: PickupItemHolder, position: Int) {
        val item = list[holder.adapterPosition]

        // itemCount is passed so the holder can tell whether it is the last row.
        holder.bind(item, itemCount)
    }

    override fun onViewRecycled(holder: PickupItemHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    override fun setData(list: List<OrderQtyHelper>) {
        super.setData(list)
        // Per-row edits pass the edited item, so null here marks a whole-list change.
        refundChanged(null)
    }

    class PickupItemHolder(
        view: View,
        val refundChanged: (OrderQtyHelper?) -> Unit
    ) : RecyclerView.ViewHolder(view), View.OnFocusChangeListener, TextWatcher {
        val foodImage: CircleImageView = view.findViewById(R.id.food_image)
        val foodName: TextView = view.findViewById(R.id.food_name)
        val refundView: EditText = view.findViewById(R.id.editRefundView)
        var modelData: OrderQtyHelper? = null

        fun bind(data: OrderQtyHelper, totalCount: Int) {
            modelData = data
            refundView.onFocusChangeListener = this
            foodName.text = "${data.orderItem.food.name} (${data.qty.formattedNumber(itemView.context)})"
            // The watcher is detached before setText, otherwise binding would fire onTextChanged
            // and report a refund edit for every row shown.
            refundView.removeTextChangedListener(this)
            // With three items, only position 2 gets Done; the others get Next so the keyboard
            // moves on to the next row.
            refundView.imeOptions = if (adapterPosition == totalCount - 1) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            refundView.setText(data.refundQty.toString())
            refundView.addTextChangedListener(this)

            ImageLoader.getInstance().displayImage(data.orderItem.food.imageUrl, foodImage)
        }

        fun unbind() {
            // Detaching both listeners stops a recycled row from reporting edits or focus changes.
            refundView.removeTextChangedListener(this)
            refundView.onFocusChangeListener = null
        }

        override fun onFocusChange(focusedView: View?, isFocused: Boolean) {
            val view = focusedView as? EditText
            var editTextLength = view?.text?.length ?: 1
            // Clamp the refund quantity to the ordered quantity
            modelData?.let {
                if (it.refundQty > it.qty) {
                    it.refundQty = it.qty
                }
            }
            // The text watcher is attached at this point, so this setText also re-parses the value
            // and calls refundChanged on every focus change.
            view?.setText(modelData?.refundQty.toString())
            if (isFocused) {
                view?.setSelection(editTextLength)
            }
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(newText: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty or non-numeric text yields 0. Values above qty are kept until the next focus
            // change clamps them, so a qty of 3 with "5" typed reports 5 first.
            modelData?.refundQty = newText?.toString()?.toIntOrNull() ?: 0
            refundChanged(modelData)
        }
    }
}
