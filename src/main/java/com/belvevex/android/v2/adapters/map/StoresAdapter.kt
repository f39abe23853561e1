/*
 * Shows a store's food as one RecyclerView with a store gallery header at position 0, one row per
 * food item, and a footer after the last item. The header and footer holders are built once from
 * the constructor's inflater and RecyclerView. Food rows read listOfFood at adapter position minus
 * one and keep that index in the row's tag, and onClick uses it to pass the tapped item to the
 * listener. The two setData overloads replace either the header's stores or the food rows and
 * refresh the whole list.
 */
package com.belvevex.android.v2.adapters.map

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.App
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.utils.LocalizationUtils
import com.belvevex.android.utils.Logger
import com.belvevex.android.v2.extensions.currentLocale
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.models.FoodBaseData
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.setTextAsPrice

class StoresAdapter(
    private val storesList: ArrayList<Store>,
    private val listOfFood: ArrayList<FoodBaseData>,
    private val listener: RVClickListener<FoodBaseData>,
    fragmentManager: FragmentManager,
    var inflater: LayoutInflater,
    recyclerView: RecyclerView,
    var isEbtFeature: Boolean)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    companion object {
        private const val HEADER_VIEW_TYPE = 1
        private const val ITEM_VIEW_TYPE = 2
        private const val FOOTER_VIEW_TYPE = 3
    }

    /**
     * Gets its own copy of the initial store list; later store changes reach it only through
     * setData.
     */
    var galleryViewHolder: StoresGalleryViewHolder = StoresGalleryViewHolder(inflater.inflate(R.layout.item_map_header_v3, recyclerView, false), ArrayList(storesList), fragmentManager)

    var footerViewHolder = ItemViewFooter(inflater.inflate(R.layout.item_footer_stores, recyclerView, false))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE -> ItemViewHolder(inflater.inflate(R.layout.item_food_view_v2, parent, false))
            // The same prebuilt instance is returned on every request for this view type.
            HEADER_VIEW_TYPE -> galleryViewHolder
            FOOTER_VIEW_TYPE -> footerViewHolder
            else -> ItemViewHolder(inflater.inflate(R.layout.item_food_view_v2, parent, false))
        }
    }

    /**
     * Example: with three food items itemCount is 5, position 0 is the header, positions 1 to 3
     * bind food indexes 0 to 2, and position 4 is the footer.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Not binding with whole item, there will be gallery view items
        if (holder.itemViewType == ITEM_VIEW_TYPE) {
            (holder as? ItemViewHolder)?.bind(position - 1)
        } else if (holder.itemViewType == FOOTER_VIEW_TYPE) {
            //Adding the footer text here.
            if (itemCount == 1 || itemCount == 2){
                // With no food items itemCount is 2, so the footer shows the loading text;
                // otherwise its text is cleared.
                holder.itemView.findViewById<TextView>(R.id.footerText).text = "Loading items"
            } else {
                holder.itemView.findViewById<TextView>(R.id.footerText).text = ""
            }

        }
    }

    override fun getItemCount(): Int = listOfFood.size + 2 //To add header and footer items

    override fun onClick(v: View) {
        val logger = Logger()
        // Logs the tapped food index under a fixed key before notifying the listener.
        logger.log("889900", ((v.tag as Int).toString()))
        // The tag holds the food index set in ItemViewHolder.bind, so it indexes listOfFood
        // directly; the action code is always 0.
        listener.onCellClick(listOfFood[v.tag as Int], 0)
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                HEADER_VIEW_TYPE
            }
            // The footer sits just past the last food item because the header shifts every item
            // down by one.
            listOfFood.size + 1 -> {
                FOOTER_VIEW_TYPE
            }
            else -> {
                ITEM_VIEW_TYPE
            }
        }
    }

    /**
     * A null list leaves the stores and header unchanged; otherwise the gallery receives the new
     * stores and the optional selected store.
     */
    fun setData(storeArrayList: ArrayList<Store>?, store: Store? = null) {
        storeArrayList?.run {
            storesList.clear()
            storesList.addAll(storeArrayList)
            galleryViewHolder.setData(storesList, store)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        listOfFood.clear()
        notifyDataSetChanged()
    }

    /**
     * Calling without the flag resets isEbtFeature to false, which hides the SNAP label on every
     * row at its next bind.
     */
    fun setData(storesList: ArrayList<FoodBaseData>, isEbtForStore: Boolean = false) {
        isEbtFeature = isEbtForStore
        listOfFood.clear()
        listOfFood.addAll(storesList)
        notifyDataSetChanged()
    }

    /**
     * Inner so bind can read listOfFood and isEbtFeature and register the adapter as the click
     * listener.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val data = listOfFood[position]
            data.imageUrl.customDisplay(itemView.findViewById<ImageView>(R.id.imageFood))
            itemView.findViewById<TextView>(R.id.foodTitle).text = data.name

            // The original price is shown struck through only when it differs from the discounted
            // price.
            if (data.originalPrice != data.discountedPrice) {
                itemView.findViewById<TextView>(R.id.originalPrice).setTextAsPrice(data.originalPrice)
                itemView.findViewById<TextView>(R.id.originalPrice).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.originalPrice).paintFlags = itemView.findViewById<TextView>(R.id.originalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                itemView.findViewById<TextView>(R.id.originalPrice).visibility = View.GONE
            }

            itemView.findViewById<TextView>(R.id.currentPrice).setTextAsPrice(data.discountedPrice)

            // The US best-before wording is used only when the app locale is English and the
            // cart's store country is exactly "United States".
            val isUsaLocalCty = LocalizationUtils.isEnglishLocale(App.context.currentLocale()) && CartManager.getCartInstance().storeCountry == "United States"
            val bestBydateTxt = if (isUsaLocalCty) R.string.food_details_best_before_us else R.string.food_details_best_before
            itemView.findViewById<TextView>(R.id.date).text = itemView.context.getString(
                bestBydateTxt,
                DateUtilsCurrent.formatDate(
                    itemView.context.getString(
                        R.string.common_date_format_short
                    ), data.bestBeforeDate
                )
            )

            // INVISIBLE rather than GONE keeps the label's space in the layout when the item did
            // not come in today.
            itemView.findViewById<TextView>(R.id.newItemTextView).visibility = if (DateUtilsCurrent.isToday(data.intime))
                View.VISIBLE
            else
                View.INVISIBLE

            // The SNAP label needs both the item's eligibility and the adapter-wide EBT flag.
            if (data.isSnapEligible && isEbtFeature) {
                itemView.findViewById<TextView>(R.id.snapLabel).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.snapLabel).visibility = View.GONE
            }

            if (data.frozenItemFlag) {
                itemView.findViewById<LinearLayout>(R.id.frozenLL).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.frozenLL).visibility = View.GONE
            }
            // Stores the food index, not the adapter position, for onClick.
            itemView.findViewById<LinearLayout>(R.id.cell).tag = position
            itemView.findViewById<LinearLayout>(R.id.cell).setOnClickListener(this@StoresAdapter)
        }
    }
}
