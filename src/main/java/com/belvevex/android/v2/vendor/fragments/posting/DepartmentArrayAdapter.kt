/*
 * An ArrayAdapter for any item type that draws each item with the dropdown name layout and swaps
 * in a filter that never narrows the list.
 */
package com.belvevex.android.v2.vendor.fragments.posting

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import com.belvevex.android.R

class DepartmentArrayAdapter<T>(context: Context, objects: List<T>) :
    ArrayAdapter<T>(context, R.layout.item_list_dropdown_item_name, objects) {

    // Filtering is disabled so the dropdown always shows every item.
    override fun getFilter(): Filter = object : Filter() {
        // The results are returned empty and publishResults ignores them, so typed text leaves the
        // full list shown.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults()
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            this@DepartmentArrayAdapter.notifyDataSetChanged()
        }
    }
}
