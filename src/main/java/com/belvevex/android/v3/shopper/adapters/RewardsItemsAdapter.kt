/*
 * Lists credit history entries, each with a title, its creation date and a signed amount. An entry
 * whose action is "referral" gets a localized referral title, and every other entry gets a fixed
 * title. The stored amount is divided by 100 and shown as an absolute price, with its sign in a
 * separate view. setRewardsItems appends to the current list, so clearRewardsItems must run first
 * to replace the list rather than extend it.
 */
package com.belvevex.android.v3.shopper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.v2.rest.models.CreditsHistory
import com.belvevex.android.v2.utils.setTextAsPrice
import kotlin.math.abs

class RewardsItemsAdapter() : RecyclerView.Adapter<RewardsItemsAdapter.RewardsHolder>() {
    class RewardsHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val currentView = view
        private val titleName: TextView = view.findViewById(R.id.tv_name)
        private val date: TextView = view.findViewById(R.id.tv_date)
        private val count: TextView = view.findViewById(R.id.tv_count)
        private val sign: TextView = view.findViewById(R.id.tv_count_sign)

        fun applyData(data: CreditsHistory) {
            if (data.action == "referral") {
                titleName.text =
                    currentView.context.getString(R.string.shopper_referral_description)
            } else
                titleName.text = "Flashfood"

            // createdAt is shown exactly as stored, with no date formatting.
            date.text = data.createdAt
            // Only positive amounts get "+ ", so zero and negative amounts both take the else
            // branch. For example, amountChanged -250 shows "- " and a price of 2.5.
            if (data.amountChanged > 0) {
                sign.text = "+ "
                count.setTextAsPrice(abs(data.amountChanged.toFloat() / 100))
            } else {
                sign.text = "- "
                count.setTextAsPrice(abs(data.amountChanged.toFloat() / 100))
            }
        }
    }

    private val items = mutableListOf<CreditsHistory>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardsHolder {
        return RewardsHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_reward, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RewardsHolder, position: Int) {
        holder.applyData(items[position])
    }

    /**
     * A null list adds nothing but still triggers a full redraw.
     */
    fun setRewardsItems(listOfRewards: ArrayList<CreditsHistory>?) {
        if (listOfRewards != null) {
            items.addAll(listOfRewards)
        }
        notifyDataSetChanged()
    }

    /**
     * No redraw happens here, so the next setRewardsItems call is what refreshes the rows.
     */
    fun clearRewardsItems() {
        items.clear()
    }
}
