/*
 * Builds the vendor side menu: it wires a click handler onto each menu row, shows the store name,
 * the app version and the cached advertising id, and highlights the active row. A click goes
 * through onMenuItemSelected, which tries updateActiveMenuItem and then notifies the registered
 * listener. Only sale and donation rows can become active, but the listener hears about every new
 * selection. activeMenuItem lives on the fragment, so setupMenuItems reapplies its highlight when
 * views are rebuilt. Highlighting reaches only rows that have a MenuItemHolder.
 */
package com.belvevex.android.v2.vendor.fragments.menu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belvevex.android.R
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.vendor.components.menu.VendorMenuItem
import com.belvevex.android.v2.vendor.fragments.BaseVendorFragment
import com.belvevex.android.v3.helpers.AdvertisingIdProvider

class VendorMenuFragment : BaseVendorFragment() {

    private val menuItemHolders = ArrayList<MenuItemHolder>()
    private var menuItemSelectedListener: OnMenuItemSelectedListener? = null
    var activeMenuItem: VendorMenuItem? = null
        private set

    companion object {
        fun create(): VendorMenuFragment {
            return VendorMenuFragment()
        }
    }

    fun setOnMenuItemSelectedListener(listener: OnMenuItemSelectedListener) {
        this.menuItemSelectedListener = listener
    }

    /**
     * Returns false and changes nothing if the item is already active or cannot become active, so
     * callers can tell whether the highlight moved; the equality check depends on VendorMenuItem's
     * own equals.
     */
    fun updateActiveMenuItem(item: VendorMenuItem): Boolean {
        if (this.activeMenuItem == item) {
            return false
        }
        if (!canBecomeActive(item)) {
            return false
        }
        this.activeMenuItem = item
        highlightMenuItem(item)
        return true
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_vendor_menu
    }

    override fun initViews(view: View?) {
        // The rows must exist before anything else, because setupMenuItems also restores the
        // highlight of an item chosen before the view was recreated.
        setupMenuItems(view!!)

        val storeNameTextView = view.findViewById<TextView>(R.id.storeNameTextView)
        val vendor = UserStorage.getInstance().getVendorData()
        val store = vendor.store
        storeNameTextView.text = store.name

        val appVersionView = view.findViewById<TextView>(R.id.appVersionView)
        appVersionView.text = String.format("%s:\n%s", getString(R.string.settings_version), "2.16.1")

        val idfa = view.findViewById<TextView>(R.id.idfa)
        // With no cached advertising id, getCachedAdvertisingID gives "" and the label shows it empty.
        val advertisingId = AdvertisingIdProvider().getCachedAdvertisingID().toUpperCase()
        idfa.text = String.format("IDFA:\n%s", advertisingId)
    }

    /**
     * Settings and Help rows are hidden but still get listeners, so showing them again is enough
     * to make them work.
     */
    private fun setupMenuItems(parent: View) {

        val saleItemView = parent.findViewById<ViewGroup>(R.id.vendorMenuItemSale)
        saleItemView.setOnClickListener { onMenuItemSelected(VendorMenuItem.ForSale()) }

        val donationItemView = parent.findViewById<ViewGroup>(R.id.vendorMenuItemDonation)
        donationItemView.setOnClickListener { onMenuItemSelected(VendorMenuItem.Donation()) }

        val trainingItemView = parent.findViewById<ViewGroup>(R.id.vendorMenuItemTraining)
        trainingItemView.setOnClickListener { onMenuItemSelected(VendorMenuItem.Training()) }

        val settingsItemView: View = parent.findViewById(R.id.vendorMenuItemSettings)
        settingsItemView.visibility = View.GONE
        settingsItemView.setOnClickListener { onMenuItemSelected(VendorMenuItem.Settings()) }

        val helpItemView: View = parent.findViewById(R.id.vendorMenuItemHelp)
        helpItemView.visibility = View.GONE
        helpItemView.setOnClickListener { onMenuItemSelected(VendorMenuItem.Help()) }

        val signOutItemView: View = parent.findViewById(R.id.vendorMenuItemSignOut)
        signOutItemView.setOnClickListener { onMenuItemSelected(VendorMenuItem.SignOut()) }

        // Cleared first so a second call, after the view is recreated, does not keep holders
        // pointing at old views.
        menuItemHolders.clear()

        // Training gets a holder even though canBecomeActive rejects it, so each highlight pass
        // still repaints it as unselected.
        val saleItemHolder = MenuItemHolder(
            VendorMenuItem.ForSale(),
            saleItemView,
            R.id.vendorMenuItemSaleTitle,
            R.id.vendorMenuItemSaleIcon
        )
        menuItemHolders.add(saleItemHolder)

        val donationItemHolder = MenuItemHolder(
            VendorMenuItem.Donation(),
            donationItemView,
            R.id.vendorMenuItemDonationTitle,
            R.id.vendorMenuItemDonationIcon
        )
        menuItemHolders.add(donationItemHolder)

        val trainingItemHolder = MenuItemHolder(
            VendorMenuItem.Training(),
            trainingItemView,
            R.id.vendorMenuItemTrainingTitle,
            R.id.vendorMenuItemTrainingIcon
        )
        menuItemHolders.add(trainingItemHolder)

        val currentMenuItem = activeMenuItem
        if (currentMenuItem != null) {
            highlightMenuItem(currentMenuItem)
        }
    }

    /**
     * The listener is called even when updateActiveMenuItem refuses the item. For example, a tap
     * on SignOut leaves the sale highlight in place but still reaches the listener so it can act.
     */
    private fun onMenuItemSelected(item: VendorMenuItem) {
        if (activeMenuItem == item) {
            return
        } else {
            updateActiveMenuItem(item)
            menuItemSelectedListener?.onMenuItemSelected(item)
        }
    }

    /**
     * Decides which items keep a lasting highlight; the other items only fire the listener.
     */
    private fun canBecomeActive(menuItem: VendorMenuItem): Boolean {
        return menuItem is VendorMenuItem.Donation ||
                menuItem is VendorMenuItem.ForSale
    }

    /**
     * Repaints every holder, so exactly one row, or none if the item has no holder, ends up in the
     * selected colours.
     */
    private fun highlightMenuItem(activeItem: VendorMenuItem) {
        for (holder in menuItemHolders) {
            val isSelected = holder.item == activeItem
            holder.updateSelected(isSelected)
        }
    }

    /**
     * Finds the title and icon views once, at construction, and keeps them tied to the row view
     * they were found in.
     */
    private class MenuItemHolder(
        val item: VendorMenuItem,
        private val view: ViewGroup,
        titleId: Int,
        iconId: Int
    ) {

        private val titleView = view.findViewById<TextView>(titleId)
        private val titleIcon = view.findViewById<ImageView>(iconId)

        fun updateSelected(selected: Boolean) {
            if (selected) {
                // Update view colors for selected state
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.green_v2))
                titleIcon.setColorFilter(ContextCompat.getColor(context, R.color.white))
                titleView.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                // Update view colors for non selected state
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                titleIcon.setColorFilter(ContextCompat.getColor(context, R.color.black))
                titleView.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }

        val context: Context
            get() = view.context
    }

    interface OnMenuItemSelectedListener {
        fun onMenuItemSelected(menuItem: VendorMenuItem)
    }
}
