/*
 * Shows a list of step texts in a RecyclerView, with one inflated item binding per row. Text is
 * set only in onBindViewHolder, and the item count follows the internal list filled by setData.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.databinding.ItemStepBinding

class ListOfStepsAdapter : RecyclerView.Adapter<ListOfStepsAdapter.StepsViewHolder>() {

    private val listOfSteps = ArrayList<String>()

    override fun getItemCount(): Int {
        return listOfSteps.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepsViewHolder =
        StepsViewHolder(
            ItemStepBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Appends to the steps already held and never clears them, so a second call shows both lists;
     * the whole list is then redrawn.
     */
    fun setData(listOfSteps: ArrayList<String>) {
        this.listOfSteps.addAll(listOfSteps)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StepsViewHolder, position: Int) {
        val stepText = listOfSteps[position]
        holder.binding.stepText.text = stepText
    }

    class StepsViewHolder(val binding: ItemStepBinding) : RecyclerView.ViewHolder(binding.root)
}
