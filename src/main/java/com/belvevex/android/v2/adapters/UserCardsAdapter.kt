/*
 * Turns a list of payment cards into display rows and shows them in a RecyclerView where each row
 * has a delete button. Each row shows a masked number, an optional flag prefix and a
 * brand-plus-expiry line. setData builds CardViewModel items, diffs them against the current rows
 * by card id with ListDiff, swaps the backing list, and dispatches animated updates. A tap on the
 * delete button passes the row's CardViewModel, carried in the view tag, back to the listener with
 * the REMOVE action.
 */
package com.belvevex.android.v2.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.v2.rest.models.Card

import java.util.Locale

class UserCardsAdapter(private val listener: RVClickListener<CardViewModel>) :
    RecyclerView.Adapter<UserCardsAdapter.ViewHolder>(),
    View.OnClickListener {
    companion object {
        const val DEFAULT = 1
        const val REMOVE = 2
    }

    /**
     * Created from the first parent's context and reused for every later row.
     */
    private var inflater: LayoutInflater? = null
    /**
     * Backing list for getItemCount and binding; in this class only setData replaces its contents.
     */
    private val listOfCards = arrayListOf<CardViewModel>()

    override fun getItemCount(): Int = listOfCards.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = inflater!!.inflate(R.layout.item_card_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = listOfCards[holder.adapterPosition]
        holder.bind(card)
        // The tag stores the row's model so onClick can tell which card was tapped without looking
        // up a position.
        holder.itemView.findViewById<ImageView>(R.id.deleteButton).tag = card
        holder.itemView.findViewById<ImageView>(R.id.deleteButton).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Every tap is reported as REMOVE, since the delete button is the only view bound to this
        // listener here.
        listener.onCellClick(v.tag as CardViewModel, REMOVE)
    }

    fun setData(list: List<Card>, resources: Resources) {
        if (list.isNotEmpty()) {
            this.listOfCards.apply {
                // temp arraylist for update cards list
                val listOfCards = list.map {
                    // Example: expMonth 4 and expYear 27 give "4/27" with no zero padding, and a
                    // brand "visa" becomes "VISA | " followed by the valid-through text.
                    val cardInfoText = if (it.isCardExpired) {
                        resources.getString(
                            R.string.card_valid_through_expired,
                            "${it.expMonth}/${it.expYear}"
                        )
                    } else {
                        resources.getString(R.string.card_valid_through, "${it.expMonth}/${it.expYear}")
                    }
                    CardViewModel(
                        it.id,
                        "**** **** **** ${it.last4}",
                        getFlagEmoji(it),
                        "${it.cardBrand.uppercase(Locale.getDefault())} | $cardInfoText"
                    )
                }
                // auto animation for cards list
                val result = DiffUtil.calculateDiff(ListDiff(this, listOfCards))
                // The diff must be computed before clearing, because ListDiff was given this live
                // list itself as its old list.
                this.clear()
                this.addAll(listOfCards)
                result.dispatchUpdatesTo(this@UserCardsAdapter)
            }
        } else {
            this.listOfCards.apply {
                // An empty input skips the diff and clears all rows with a full refresh, so no
                // removal animation runs.
                val listOfCards = emptyList<CardViewModel>()
                this.clear()
                this.addAll(listOfCards)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Canada is checked before USA, so a card flagged as both gets the first string; each
     * non-empty result ends with a space to separate it from the number text.
     */
    private fun getFlagEmoji(card: Card): String = when {
        card.isCanadaCountry -> {
            "\uD83C\uDDE8\uD83C\uDDE6 "
        }
        card.isUSACountry -> {
            "\uD83C\uDDFA\uD83C\uDDF8 "
        }
        else -> {
            ""
        }
    }

    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        fun bind(card: CardViewModel) {
            itemView.apply {
                findViewById<TextView>(R.id.cardNumberView).text = card.cardNumber
                findViewById<TextView>(R.id.cardFlagView).text = card.flag
                findViewById<TextView>(R.id.cardInfoView).text = card.cardInfo
            }
        }
    }

    class ListDiff(
        private val oldList: List<CardViewModel>,
        private val newList: List<CardViewModel>
    ) : DiffUtil.Callback() {

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size

        /**
         * Identity is the card id, so a card whose text changes is animated as an update rather
         * than as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].cardId == newList[newItemPosition].cardId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Data-class equality compares all four fields, so any change to the number, flag or
            // info text marks the row as changed.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    data class CardViewModel(
        val cardId: String,
        val cardNumber: String,
        val flag: String,
        val cardInfo: String,
    )
}
