/*
 * Turns a single ReceiptOrderItem into display-ready strings and lists for a detail screen,
 * exposed as read-only LiveData over private mutable holders. onViewStarted fills the holders: the
 * name, a best-before line whose wording depends on locale and the cart's store country, the price
 * text via definePrices, a pluralised quantity and the image gallery. Missing item data falls back
 * to empty strings, zero prices or a zero quantity instead of failing. Navigation is optional and
 * must be set through setNavigation before onBackClicked can do anything.
 */
package com.belvevex.android.v3.shopper.viewmodels.pickups

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvevex.android.App
import com.belvevex.android.R
import com.belvevex.android.data.model.response.v2.receipts.ReceiptOrderItem
import com.belvevex.android.utils.LocalizationUtils
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.toPrice
import com.belvevex.android.v3.shopper.navigations.PickupNavigation

import java.util.Date

/**
 * ViewModel for the details of a picked-up order item
 */
class PickupItemDetailsViewModel(
    application: Application,
    val orderItem: ReceiptOrderItem?,
    val pickupDateMillis: Long
) : AndroidViewModel(application) {

    /**
     * Null until setNavigation; onBackClicked does nothing while it stays unset.
     */
    private var navigation: PickupNavigation? = null

    private val pickupDate = Date(pickupDateMillis)

    private val mutableItemNameLiveData: MutableLiveData<String> = MutableLiveData()
    private val mutableItemBestBeforeLiveData: MutableLiveData<String> = MutableLiveData()
    private val mutableItemPriceLiveData: MutableLiveData<String> = MutableLiveData()
    private val mutableItemOrigPriceLiveData: MutableLiveData<String> = MutableLiveData()
    private val mutableItemOrigPriceVisibilityLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val mutableItemQtyLiveData: MutableLiveData<String> = MutableLiveData()
    private val mutableItemPickupDateLiveData: MutableLiveData<String> = MutableLiveData()
    private val mutableItemImagesLiveData: MutableLiveData<List<String>> = MutableLiveData()
    private val mutablePickupDateColorLiveData: MutableLiveData<Int> = MutableLiveData()
    private val mutableQtyColorLiveData: MutableLiveData<Int> = MutableLiveData()

    val itemNameLiveData: LiveData<String>
        get() = mutableItemNameLiveData

    val itemBestBeforeLiveData: LiveData<String>
        get() = mutableItemBestBeforeLiveData

    val itemPriceLiveData: LiveData<String>
        get() = mutableItemPriceLiveData

    val itemOrigPriceLiveData: LiveData<String>
        get() = mutableItemOrigPriceLiveData

    val itemOrigPriceVisibilityLiveData: LiveData<Boolean>
        get() = mutableItemOrigPriceVisibilityLiveData

    val itemQtyLiveData: LiveData<String>
        get() = mutableItemQtyLiveData

    val itemPickupDateLiveData: LiveData<String>
        get() = mutableItemPickupDateLiveData

    val itemImagesDateLiveData: LiveData<List<String>>
        get() = mutableItemImagesLiveData

    val pickupDateColorLiveData: LiveData<Int>
        get() = mutablePickupDateColorLiveData

    val qtyColorLiveData: LiveData<Int>
        get() = mutableQtyColorLiveData

    fun setNavigation(navigation: PickupNavigation) {
        this.navigation = navigation
    }

    /**
     * Sets values to views
     */
    fun onViewStarted() {
        // A null item or name shows an empty string instead of null.
        mutableItemNameLiveData.value = orderItem?.item?.nameEn ?: ""
        // The US wording is used only when the locale is English and the cart's store country
        // equals exactly "United States"; any other combination uses the generic resource.
        val bestBeforeStringRes = if (LocalizationUtils.isCurrentLocaleEnglish() && CartManager.getCartInstance()
                .storeCountry == "United States"
        ) {
            R.string.food_details_best_before_us
        } else {
            R.string.food_details_best_before
        }
        // The resource receives the best-before date formatted with the pattern "MMM dd, yyyy".
        mutableItemBestBeforeLiveData.value = getApplication<Application>().getString(
            bestBeforeStringRes,
            DateUtilsCurrent.formatDate("MMM dd, yyyy", orderItem?.item?.bestBeforeDate_2)
        )
        // Runs before the quantity and images so that all price holders are set within the same
        // call.
        definePrices()
        // A missing item or quantity counts as 0. The plural form is picked by this count, so 3
        // yields "3 " followed by the resource's form for 3.
        val qty = orderItem?.quantity ?: 0
        mutableItemQtyLiveData.value = "${qty.formattedNumber(getApplication<Application>())} " +
                getApplication<App>().resources.getQuantityString(R.plurals.items, qty)
        // Update images only if empty
        if (mutableItemImagesLiveData.value.isNullOrEmpty()) {
            // If the gallery is null or empty, the holder is still empty afterwards, so the next
            // onViewStarted tries again.
            mutableItemImagesLiveData.value = orderItem?.item?.imageGallery
        }
    }

    /**
     * Missing prices default to 0.0f, so an item with neither price compares equal and hides the
     * original price.
     */
    private fun definePrices() {
        val price = orderItem?.item?.discountedPrice ?: 0.0f
        val originalPrice = orderItem?.item?.originalPrice ?: 0.0f
        mutableItemPriceLiveData.value = price.toPrice(getApplication<Application>())
        // Builds text shaped as "(", the original-price label, a space, the formatted original
        // price, ")".
        mutableItemOrigPriceLiveData.value = "(" +
                getApplication<Application>().resources.getString(R.string.shopper_price_orig_substring) + " " +
                originalPrice.toPrice(getApplication<Application>()) + ")"
        hideOriginalPriceIfEquals(price, originalPrice)
    }

    /**
     * Compares with exact float equality: 4.99f against 4.99f hides the original price, 3.49f
     * against 4.99f posts nothing. Only false is ever posted here, so when prices differ the
     * holder stays unset or keeps an earlier false.
     */
    private fun hideOriginalPriceIfEquals(price: Float, originalPrice: Float) {
        if (price == originalPrice) {
            mutableItemOrigPriceVisibilityLiveData.value = false
        }
    }

    fun onBackClicked() {
        navigation?.goBack()
    }

    /**
     * The pickup date travels as epoch milliseconds and is turned back into a Date inside the
     * ViewModel.
     */
    class Factory(
        private val application: Application,
        private val orderItem: ReceiptOrderItem?,
        val pickupDate: Long
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored; each call returns a new PickupItemDetailsViewModel cast to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PickupItemDetailsViewModel(application, orderItem, pickupDate) as T
    }
}
