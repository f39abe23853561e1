/*
 * Shows loyalty cards in a RecyclerView and reports delete taps to a listener held weakly, so the
 * adapter does not keep the listener alive. Each bound view carries its card in its tag, and the
 * delete click reads the card from that tag rather than from a position. The list is replaced
 * wholesale by setNewItems or shrunk one card at a time by removeItemAnimated.
 */
package com.belvevex.android.v3.shopper.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.v3.models.LoyaltyCard
import java.lang.ref.WeakReference

class LoyaltyCardsAdapter(callback: RVClickListener<LoyaltyCard>) : RecyclerView.Adapter<LoyaltyCardsAdapter.CardHolder>() {
    private var layoutInflater: LayoutInflater? = null
    private val callbackRef: WeakReference<RVClickListener<LoyaltyCard>>
    private val items: MutableList<LoyaltyCard> = ArrayList()

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: View = view.findViewById(R.id.visitCard)
        val cardNumberView: TextView = view.findViewById(R.id.cardNumber)
        val cardTypeView: TextView = view.findViewById(R.id.cardType)
        val deleteButton: View = view.findViewById(R.id.deleteButton)

        fun bind(card: LoyaltyCard) {
            cardView.tag = card
            deleteButton.tag = card
            cardNumberView.text = card.formattedCardNumber
            cardTypeView.text = card.cardTypeName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val view = layoutInflater!!.inflate(R.layout.item_loyalty_card, parent, false)
        return CardHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[holder.adapterPosition]
        holder.bind(item)
        holder.deleteButton.setOnClickListener { view ->
            val callback: RVClickListener<LoyaltyCard> = callbackRef.get() ?: return@setOnClickListener
            val item = view.tag as? LoyaltyCard
            callback.onCellClick(item, CARD_DELETE_TARGET)
        }
    }

    fun setNewItems(newItems: List<LoyaltyCard>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Finds the card by equals; if it is absent, indexOf gives -1 and nothing changes, otherwise
     * the removal is animated at that index, so removing the third card notifies position 2.
     */
    fun removeItemAnimated(item: LoyaltyCard) {
        val position = items.indexOf(item)
        if (position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    companion object {
        const val CARD_DETAILS_TARGET = 1
        const val CARD_DELETE_TARGET = 2
    }

    init {
        callbackRef = WeakReference(callback)
    }
}
