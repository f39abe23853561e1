/*
 * Edits the food item of one pending store item, which onCreate fetches from
 * VendorPendingItemManager by the id in the arguments. onCreate also picks a PostingMode, and
 * onViewCreated wires the views before that mode sets the title, the button text and the first
 * field values. The food getter reads the pending item's foodItem on each use, and saveFields
 * writes the form onto it before the photo screens open and again before posting. The chosen
 * best-before date is held in selectedBestBefore and reaches the food item only when saveFields
 * runs.
 */
package com.belvevex.android.v2.vendor.fragments.posting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.FoodBase
import com.belvevex.android.v2.vendor.PostingImagesAdapter
import com.belvevex.android.v2.vendor.VendorPendingItemManager
import com.belvevex.android.v2.vendor.fragments.posting.model.BestBeforeDate
import com.belvevex.android.v2.vendor.fragments.posting.model.BestBeforeDateSource
import com.belvevex.android.v2.views.manager.ToolbarManager
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2
import java.util.Locale

/**
 * The details form of the posting flow: the pending item's photos, name, department, prices,
 * quantity and best-before date. Post writes the fields onto the pending item and starts its sync
 * (local photos are uploaded first, then the item is posted, or updated when it has an id), and
 * closes the flow; the sale list follows the sync through ReloadMainPageEvent.
 */
class FoodPostingFragment : BaseFragmentV2(), RVClickListener<String> {

    companion object {
        private const val ITEM_ID_ARG = "item_id_arg"

        /**
         * onCreate looks this id up among the pending items, so it should name one that the
         * manager holds.
         */
        fun newInstance(itemId: String): FoodPostingFragment {
            val fragment = FoodPostingFragment()
            val bundle = Bundle()
            bundle.putString(ITEM_ID_ARG, itemId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreate and read through the food getter. saveFields writes the form onto its
     * foodItem, and post starts its sync.
     */
    private lateinit var pendingStoreItem: VendorPendingItemManager.PendingStoreItem
    /**
     * Chosen once in onCreate from whether the food already has an id. It drives the title, the
     * button text and how the fields are first filled.
     */
    private lateinit var postingMode: PostingMode
    private val bestBeforeDateSource = BestBeforeDateSource()
    /**
     * Null until the user picks a date or fillFields finds a stored one that fits the list;
     * validate refuses to post while it is null.
     */
    private var selectedBestBefore: BestBeforeDate? = null
    private var toolbarManager = ToolbarManager()

    /**
     * Null only when the fragment was made without newInstance's bundle.
     */
    fun getItemId() = arguments?.getString(ITEM_ID_ARG)

    private val food: FoodBase
        get() = pendingStoreItem.foodItem

    override fun getLayoutRes(): Int = R.layout.fragment_food_posting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires an item id; newInstance always sets one.
        pendingStoreItem =
            VendorPendingItemManager.getInstance(requireContext()).findPendingItemById(getItemId()!!)
        // An item that already has a server id is an edit of a posted item.
        postingMode = if (TextUtils.isEmpty(food.id)) NewItemMode() else EditItemMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarManager.initMaterialToolbar(
            view.findViewById<Toolbar>(R.id.toolbar),
            activity as? AppCompatActivity
        )
        title = postingMode.title

        view.findViewById<RecyclerView>(R.id.postingImagesView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter gets the list as built at this moment, and the fragment is its click
            // listener, so a tap on a photo lands in onCellClick.
            adapter = PostingImagesAdapter(imageList(), this@FoodPostingFragment)
        }
        view.findViewById<View>(R.id.addPhotoButton).setOnClickListener { openTakePhoto() }

        // With no vendor data, store or departments, the adapter is empty and the field just takes
        // free text.
        val departments = UserStorage.getInstance().vendorData?.store?.departments
            ?.localizedDepartments.orEmpty()
        view.findViewById<AutoCompleteTextView>(R.id.departmentInput)
            .setAdapter(DepartmentArrayAdapter(requireContext(), departments))

        setupBestBeforePicker(view)
        // The watcher is attached before autocompleteFields, so an original price filled in there
        // can already trigger the sale-price suggestion.
        view.findViewById<EditText>(R.id.originalPriceInput).addTextChangedListener(suggestSalePrice)
        view.findViewById<Button>(R.id.postButton).setOnClickListener { post() }

        // fillFields sets the original price before the sale price, so a stored sale price
        // replaces the suggestion; e.g. original 4.00 with no stored sale price leaves 2.00 in the
        // sale field.
        postingMode.autocompleteFields()
        postingMode.setupPostingActionButtonsVisibility()
    }

    /**
     * Closes the date picker, keeping the date it shows. Returns false when it was not open, so the
     * activity handles back itself.
     */
    fun closeBestDatePicker(): Boolean {
        // With no view, e.g. after the view was destroyed, the picker counts as not open.
        val picker = view?.findViewById<NumberPicker>(R.id.bestBeforePicker) ?: return false
        if (picker.visibility != View.VISIBLE) return false
        selectBestBefore(picker.value)
        picker.visibility = View.GONE
        return true
    }

    // Photos

    /**
     * Same order as the photo gallery screen: pending photos newest first, then uploaded ones.
     */
    private fun imageList(): ArrayList<String> {
        val list = arrayListOf<String>()
        // Only the second element of each pending pair is listed.
        pendingStoreItem.pendingImageSet.reversed().forEach { list.add(it.second) }
        // Null gallery entries are dropped, and an image already listed is not added again; e.g.
        // pending entries a then b and gallery [a, c] give [b, a, c].
        food.imageGallery.filterNotNull().forEach { if (!list.contains(it)) list.add(it) }
        return list
    }

    override fun onCellClick(item: String?, position: Int) {
        // The form is written to the pending item first because the replace takes this view away.
        saveFields()
        // The gallery opens at the tapped photo's position in the list built by imageList.
        FragmentUtils.simpleReplaceFragment(
            R.id.rootPostingFlowContainer,
            PostImagesGalleryFragment.newInstance(getItemId(), position),
            parentFragmentManager,
            true
        )
    }

    private fun openTakePhoto() {
        saveFields()
        // The new photo comes back through FoodPostingActivity.newImageSelected, which adds it to
        // the pending item and pops back here.
        FragmentUtils.simpleReplaceFragment(
            R.id.rootPostingFlowContainer,
            TakePhotoPostFragment.newInstance(false),
            parentFragmentManager,
            true
        )
    }

    // Best-before date

    private fun bestBeforeDates(): List<BestBeforeDate> =
        if (food.isProduceBox) {
            // Produce boxes offer only the first four dates. Picker indices index straight into
            // this list and into the label list in selectBestBefore, so a label list longer than
            // this one would index past its end.
            bestBeforeDateSource.bestBeforeDates.subList(0, 4)
        } else {
            bestBeforeDateSource.bestBeforeDates
        }

    private fun setupBestBeforePicker(view: View) {
        val labels = if (food.isProduceBox) {
            bestBeforeDateSource.getBestBeforeProduceBoxDisplayDates(resources)
        } else {
            bestBeforeDateSource.getBestBeforeDisplayDates(resources)
        }
        view.findViewById<NumberPicker>(R.id.bestBeforePicker).apply {
            minValue = 0
            maxValue = labels.size - 1
            displayedValues = labels.toTypedArray()
            // Keeps the wheel from scrolling past the last date round to the first.
            wrapSelectorWheel = false
        }
        view.findViewById<TextView>(R.id.bestBeforeView).setOnClickListener {
            val picker = view.findViewById<NumberPicker>(R.id.bestBeforePicker)
            if (picker.visibility == View.VISIBLE) {
                // Tapping the field while the picker is open commits the shown date and closes it,
                // just as back does.
                closeBestDatePicker()
            } else {
                // The picker opens on the current choice; with none, indexOf gives -1, which
                // coerceAtLeast turns into 0, the first date.
                picker.value = bestBeforeDates().indexOf(selectedBestBefore).coerceAtLeast(0)
                picker.visibility = View.VISIBLE
            }
        }
    }

    private fun selectBestBefore(index: Int) {
        val date = bestBeforeDates()[index]
        selectedBestBefore = date
        // Produce boxes show their own label for the slot, while other items show the chosen date
        // formatted for display.
        val label = if (food.isProduceBox) {
            bestBeforeDateSource.getBestBeforeProduceBoxDisplayDates(resources)[index]
        } else {
            date.getDateInDisplayFormat(resources)
        }
        // Once the view is gone only selectedBestBefore changes.
        view?.findViewById<TextView>(R.id.bestBeforeView)?.text = label
    }

    // Fields

    /**
     * Until the sale price is typed in, it follows half of the original price.
     */
    private val suggestSalePrice = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // The last text this watcher wrote, used to tell its own suggestion apart from a price the
        // user typed.
        private var suggestedText: String? = null

        override fun afterTextChanged(s: Editable?) {
            val saleInput = view?.findViewById<EditText>(R.id.salePriceInput) ?: return
            // While the sale field has focus the user may be typing there, so it is left alone.
            if (saleInput.hasFocus()) return
            val current = saleInput.text.toString()
            // A sale price that differs from the last suggestion is the user's own and is kept;
            // e.g. after suggesting 2.50, a typed 3.00 stops further updates.
            if (current.isNotEmpty() && current != suggestedText) return
            // An original price that is cleared or does not parse leaves the sale field as it is.
            val original = parsePrice(s?.toString()) ?: return
            // Halves the original and writes it with two decimals; e.g. 5 gives "2.50".
            suggestedText = formatPrice(original / 2f)
            saleInput.setText(suggestedText)
        }
    }

    /**
     * Commas become dots and every other non-digit is dropped, so "$4,50" parses as 4.5 and "-3"
     * as 3. Text with two dots, such as "1.2.3", or with no digits at all gives null.
     */
    private fun parsePrice(text: String?): Float? =
        text?.replace(',', '.')?.filter { it.isDigit() || it == '.' }?.toFloatOrNull()

    /**
     * Locale.US keeps the dot as separator, so parsePrice reads back what this writes on any
     * device.
     */
    private fun formatPrice(price: Float): String = String.format(Locale.US, "%.2f", price)

    private fun fillFields() {
        val view = requireView()
        view.findViewById<EditText>(R.id.nameInput).setText(food.nameEn.orEmpty())
        view.findViewById<AutoCompleteTextView>(R.id.departmentInput).setText(food.department.orEmpty(), false)
        food.originalPrice?.let { view.findViewById<EditText>(R.id.originalPriceInput).setText(formatPrice(it)) }
        food.discountedPrice?.let { view.findViewById<EditText>(R.id.salePriceInput).setText(formatPrice(it)) }
        // A quantity of zero or less leaves the field empty, so validate will ask for one.
        food.availableQty?.takeIf { it > 0 }?.let {
            view.findViewById<EditText>(R.id.quantityInput).setText(it.toString())
        }
        food.bestBeforeDateRaw?.let {
            // The index is used only when it falls inside the list this item offers; e.g. a
            // produce box whose stored date maps to index 5 keeps no selection.
            val index = bestBeforeDateSource.getIndexByDate(it)
            if (index < bestBeforeDates().size) selectBestBefore(index)
        }
    }

    /**
     * Writes whatever is entered so far onto the pending item, so it survives opening the photo
     * screens.
     */
    private fun saveFields() {
        // Without a view there is nothing to read, so the pending item is left as it was.
        val view = view ?: return
        food.nameEn = view.findViewById<EditText>(R.id.nameInput).text.toString().trim()
        food.department = view.findViewById<AutoCompleteTextView>(R.id.departmentInput).text.toString().trim()
        // A price or quantity that does not parse leaves the stored value unchanged rather than
        // clearing it, while name and department are always overwritten, even with empty text.
        parsePrice(view.findViewById<EditText>(R.id.originalPriceInput).text.toString())?.let { food.originalPrice = it }
        parsePrice(view.findViewById<EditText>(R.id.salePriceInput).text.toString())?.let { food.discountedPrice = it }
        view.findViewById<EditText>(R.id.quantityInput).text.toString().trim().toLongOrNull()?.let { food.availableQty = it }
        // The date is written, in request format, only once one has been chosen.
        selectedBestBefore?.let { food.setBestBeforeDate(it.getDateInRequestFormat()) }
    }

    /**
     * Returns the first missing or wrong field's message, or null when the form can be posted.
     */
    private fun validate(): Int? {
        val view = requireView()
        val original = parsePrice(view.findViewById<EditText>(R.id.originalPriceInput).text.toString())
        val sale = parsePrice(view.findViewById<EditText>(R.id.salePriceInput).text.toString())
        // The checks run in this order and the first failure wins; e.g. a form with neither photo
        // nor name reports only the photo.
        return when {
            !pendingStoreItem.itemHaveImages() -> R.string.please_add_image
            view.findViewById<EditText>(R.id.nameInput).text.isNullOrBlank() -> R.string.please_add_name
            original == null -> R.string.please_add_original_price
            sale == null -> R.string.please_add_flashfood_price
            // A sale price equal to the original passes; only a higher one is refused.
            sale > original -> R.string.original_price_check
            (view.findViewById<EditText>(R.id.quantityInput).text.toString().trim().toLongOrNull() ?: 0L) <= 0L ->
                R.string.please_add_quantity
            selectedBestBefore == null -> R.string.enter_date
            else -> null
        }
    }

    private fun post() {
        // Closing the picker first commits a date still showing on the wheel, so validate sees it.
        closeBestDatePicker()
        validate()?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            return
        }
        // The form is written and the pending list persisted before the sync starts, so the stored
        // item carries the form's values.
        saveFields()
        VendorPendingItemManager.getInstance(requireContext()).savePendingItems()
        pendingStoreItem.tryToSyncWithServer()
        // The activity closes without waiting for the sync started above.
        activity?.finish()
    }

    // Modes

    private inner class NewItemMode : PostingMode {
        override val title: String
            get() = getString(R.string.posting_main_title)

        override fun setupPostingActionButtonsVisibility() {
            requireView().findViewById<Button>(R.id.postButton).setText(R.string.label_vendor_sale_items_post_button)
        }

        override fun autocompleteFields() {
            // A scanned product or a copied item brings its name, department and prices along.
            fillFields()
        }
    }

    private inner class EditItemMode : PostingMode {
        override val title: String
            get() = getString(R.string.label_item_edit_save_button)

        override fun setupPostingActionButtonsVisibility() {
            requireView().findViewById<Button>(R.id.postButton).setText(R.string.label_item_edit_save_button)
        }

        override fun autocompleteFields() {
            // The values before the edit are kept once, for the audit and price-override events.
            if (pendingStoreItem.priceBefore == null) pendingStoreItem.priceBefore = food.discountedPrice
            if (pendingStoreItem.qtyBefore == null) pendingStoreItem.qtyBefore = food.availableQty
            if (pendingStoreItem.bestDateBefore == null) pendingStoreItem.bestDateBefore = food.bestBeforeDate
            // The baselines are recorded before the form is filled, so they hold the item's values
            // as loaded, not what the user types later.
            fillFields()
        }
    }
}
