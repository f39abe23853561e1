/*
 * Holds the footer row of the store list and looks up its text view by id again whenever the
 * cached reference is still null.
 */
package com.belvevex.android.v2.adapters.map

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R

class ItemViewFooter(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var footerText: TextView? = itemView.findViewById(R.id.foodTitle)
        get() {
            if (field == null) {
                field = itemView.findViewById(R.id.foodTitle)
            }
            return field
        }
}
