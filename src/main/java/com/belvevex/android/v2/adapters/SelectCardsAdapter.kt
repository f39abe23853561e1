/*
 * Shows the user's payment cards for picking one, or a single placeholder row once an update has
 * produced no cards. updateData turns Card models into CardViewModel rows, dropping the EBT brand.
 * It then diffs them against the current rows and notifies the RecyclerView. The cards list and
 * the emptyCards flag together decide the row count and view types. Taps on a card body or its
 * delete button all go through the adapter's one onClick, which passes the tagged row to the
 * listener with DEFAULT or REMOVE.
 */
package com.belvevex.android.v2.adapters

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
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
import com.google.android.material.card.MaterialCardView

class SelectCardsAdapter(private var listener: RVClickListener<CardViewModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val cards = arrayListOf<CardViewModel>()
    /**
     * Set only by updateData, so before the first update an empty list shows no rows at all rather
     * than the placeholder.
     */
    private var emptyCards = false

    data class CardViewModel(
        val cardId: String,
        val cardNumber: String,
        val cardInfo: String,
        val expired: Boolean,
        val selected: Boolean
    )

    companion object {
        const val DEFAULT = 1
        const val REMOVE = -2

        private const val CARD_VIEW_TYPE = 0
        private const val NOT_CARD_VIEW_TYPE = 1
    }

    /**
     * Before any update, cards is empty and emptyCards is false, giving 0 rows. After an update
     * with no usable cards, there is 1 placeholder row.
     */
    override fun getItemCount() = if (cards.isEmpty() && emptyCards) 1 else cards.size

    override fun getItemViewType(position: Int): Int {
        // An empty list can only have a row at position 0 when it is the placeholder, because
        // getItemCount reports one only when emptyCards is set.
        if (position == 0 && cards.isEmpty())
            return NOT_CARD_VIEW_TYPE
        return CARD_VIEW_TYPE
    }

    private var inflater: LayoutInflater? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is built from the first parent's context and reused for every later holder.
        if (inflater == null) inflater = LayoutInflater.from(parent.context)

        if (viewType == NOT_CARD_VIEW_TYPE)
            return EmptyCardViewHolder(
                inflater!!.inflate(
                    R.layout.item_empty_card_view,
                    parent,
                    false
                )
            )
        return ViewHolder(
            inflater!!.inflate(
                R.layout.item_select_payment_card,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val card = cards[position]

            holder.bind(card)

            // Both clickable views carry the row's model as their tag, so the shared onClick can
            // tell which card was tapped without looking up positions.
            holder.itemView.findViewById<MaterialCardView>(R.id.cardView).tag = card
            holder.itemView.findViewById<ImageView>(R.id.deleteButton).tag = card

            holder.itemView.findViewById<MaterialCardView>(R.id.cardView).setOnClickListener(this)
            holder.itemView.findViewById<ImageView>(R.id.deleteButton).setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cardView -> listener.onCellClick(v.tag as CardViewModel, DEFAULT)
            R.id.deleteButton -> listener.onCellClick(v.tag as CardViewModel, REMOVE)
        }
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        fun bind(card: CardViewModel) {
            itemView.findViewById<ImageView>(R.id.cardImageView).isSelected = card.selected
            itemView.findViewById<ImageView>(R.id.checkView).isSelected = card.selected

            // Expired cards offer the delete button in place of the check mark.
            itemView.findViewById<ImageView>(R.id.deleteButton).visibility = if (card.expired) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.checkView).visibility = if (card.expired) View.GONE else View.VISIBLE

            val spannableInfo = SpannableString(card.cardInfo)
            // Only a selected expired card gets red text, applied from just after the first '|' to
            // the end, which is the validity part built in updateData. Without a '|', indexOf
            // returns -1, so the span starts at 0 and colours the whole text.
            if (card.expired && card.selected) {
                spannableInfo.setSpan(
                    ForegroundColorSpan(
                        itemView.resources.getColor(R.color.red_main_color)
                    ), card.cardInfo.indexOf('|') + 1, card.cardInfo.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            itemView.findViewById<TextView>(R.id.cardNumberView).text = card.cardNumber
            itemView.findViewById<TextView>(R.id.cardInfoView).text = spannableInfo
        }
    }

    inner class EmptyCardViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun updateData(resources: Resources, paymentCards: List<Card>) {
        /**
         * Each remaining card becomes a masked number such as "**** **** **** 4242" and info such
         * as "VISA | " followed by the valid-through text, prefixed with a flag emoji for Canada
         * or the USA.
         */
        val newList = paymentCards.filter { it.cardBrand != "EBT" }.map {
            val expiredDate = resources.getString(
                if (it.isCardExpired) R.string.card_valid_through_expired else R.string.card_valid_through,
                "${it.expMonth}/${it.expYear}"
            )
            CardViewModel(
                cardId = it.id,
                cardNumber = "**** **** **** ${it.last4}",
                cardInfo = "${getFlagEmoji(it)}${it.cardBrand.toUpperCase()} | $expiredDate",
                expired = it.isCardExpired,
                selected = it.default
            )
        }
        /**
         * ListDiff receives the cards list object itself, so the diff must be calculated here
         * before cards is cleared.
         */
        val diffCallback = ListDiff(cards, newList)
        val diffCards = DiffUtil.calculateDiff(diffCallback)
        /**
         * Captured before clearing, because afterwards the old placeholder state can no longer be
         * read.
         */
        val placeholderShown = cards.isEmpty() && emptyCards
        cards.clear()
        cards.addAll(newList)
        /**
         * Set before dispatching so getItemCount already reflects the new list when notified. The
         * diff covers the cards only, so the placeholder row is notified around it.
         */
        emptyCards = newList.isEmpty()
        /**
         * Going from the placeholder to 3 cards removes row 0, and the diff then inserts 3. Going
         * from 2 cards to none, the diff removes 2 and the placeholder is inserted at 0.
         */
        if (placeholderShown) notifyItemRemoved(0)
        diffCards.dispatchUpdatesTo(this)
        if (emptyCards) notifyItemInserted(0)
    }

    /**
     * The trailing space in each flag keeps it apart from the brand that follows it in cardInfo.
     */
    private fun getFlagEmoji(item: Card): String = when {
        item.isCanadaCountry -> "🇨🇦 "
        item.isUSACountry -> "🇺🇸 "
        else -> ""
    }

    class ListDiff(
        private val oldList: List<CardViewModel>,
        private val newList: List<CardViewModel>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Rows match by cardId, while full data-class equality decides whether a matched row
         * rebinds, for example when its selected flag flips.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].cardId == newList[newItemPosition].cardId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
