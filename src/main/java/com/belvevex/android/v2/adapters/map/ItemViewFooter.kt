package com.belvevex.android.v2.adapters.map

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R

class ItemViewFooter(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var footerText: TextView? = itemView.findViewById(R.id.foodTitle)

    fun setFooterText(footerText: TextView?) {
        this.footerText = footerText
    }

    /**
     * If the setter was given null, the view is looked up again here instead of being returned as
     * null.
     */
    fun getFooterText(): TextView? {
        if (footerText == null) {
            footerText = itemView.findViewById(R.id.foodTitle)
        }
        return footerText
    }
}
