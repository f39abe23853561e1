package com.belvevex.android.v2.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are all inflated from resourcesId(). The list passed in is the one
 * shown, so changes made to it show after the next notify.
 */
abstract class BaseRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder>(var list: MutableList<T>) :
    RecyclerView.Adapter<VH>() {

    @LayoutRes
    abstract fun resourcesId(): Int

    abstract fun prepareViewHolder(view: View): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(resourcesId(), parent, false)
        return prepareViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Replaces the shown rows with a copy of the given list.
     */
    open fun setData(list: List<T>) {
        this.list = ArrayList(list)
        notifyDataSetChanged()
    }
}
