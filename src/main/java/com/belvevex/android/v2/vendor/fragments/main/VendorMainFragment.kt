/*
 * Hosts the vendor area: a drawer holding a menu fragment, next to a main container that shows a
 * sales fragment. The selected menu item lives in a VendorMainFragmentState, which is restored
 * from and stored to the instance bundle. initViews wires the drawer, then the menu, then the
 * content from that state. Choosing a menu item records it, then shows sales, opens the training
 * page or signs out, and closes the drawer. The fragment also registers itself as the ToolbarOwner
 * so a toolbar can receive a drawer toggle.
 */
package com.belvevex.android.v2.vendor.fragments.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import com.belvevex.android.R
import com.belvevex.android.models.FoodFeature
import com.belvevex.android.utils.BranchIOUtils
import com.belvevex.android.utils.MixPanelUtils
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.activities.SplashActivity
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.vendor.VendorPendingItemManager
import com.belvevex.android.v2.vendor.components.menu.VendorMenuItem
import com.belvevex.android.v2.vendor.components.toolbarowner.ToolbarOwner
import com.belvevex.android.v2.vendor.fragments.BaseVendorFragment
import com.belvevex.android.v2.vendor.fragments.menu.VendorMenuFragment
import com.belvevex.android.v2.vendor.fragments.sales.VendorSalesFragment
import com.belvevex.android.v2.views.FFDrawerLayout

class VendorMainFragment : BaseVendorFragment(), ToolbarOwner {

    private lateinit var drawer: FFDrawerLayout
    private lateinit var state: VendorMainFragmentState

    private val SalesFragmentTag = "SalesFragment"

    override fun setupDependencies() {
        super.setupDependencies()
        // installToolbar reads drawer, a lateinit set only in setupDrawer, so a call to it before
        // initViews would throw.
        register(ToolbarOwner::class.java, this)
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // Falls back to the default item when there is no bundle or it holds no usable menu id.
        state = VendorMainFragmentState.restore(bundle) ?: VendorMainFragmentState(
            VendorMenuItem.default
        )
    }

    override fun saveState(bundle: Bundle?) {
        super.saveState(bundle)
        state.store(bundle)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_vendor_main
    }

    override fun initViews(view: View?) {
        // Order matters: drawer must be set before closeMenu or installToolbar run, and setupMenu
        // and setupContent both read state.
        setupDrawer(view!!)
        setupMenu()
        setupContent()
    }

    private fun setupDrawer(view: View?) {
        drawer = view!!.findViewById(R.id.vendorMainDrawer)
    }

    private fun setupMenu() {
        // Reuses a menu fragment the child manager already holds so a second one is not added; the
        // listener is then attached to whichever instance was found.
        val menu = (childFragmentManager.findFragmentById(
            R.id.vendorMenuContainer
        ) as? VendorMenuFragment) ?: run {
            val fragment = VendorMenuFragment.create()
            FragmentUtils.simpleReplaceFragment(
                R.id.vendorMenuContainer, fragment, childFragmentManager, false, 0
            )
            fragment
        }
        menu.setOnMenuItemSelectedListener(
            object : VendorMenuFragment.OnMenuItemSelectedListener {
                override fun onMenuItemSelected(menuItem: VendorMenuItem) {
                    handleSelectedMenuItemUpdated(menuItem)
                }
            }
        )
        // Highlights the restored or default item.
        menu.updateActiveMenuItem(state.currentMenuItem)
    }

    private fun setupContent() {
        presentSales(state.currentMenuItem)
    }

    override fun installToolbar(toolbar: Toolbar) {
        // The toggle is kept as the toolbar's tag and added as a drawer listener; syncState makes
        // the icon match the drawer's current open or closed state.
        toolbar.tag = object : ActionBarDrawerToggle(
            activity,
            drawer, toolbar, R.string.vendor_menu_drawer_open, R.string.vendor_menu_drawer_close
        ) {

            // Opening the drawer clears any search in the sales fragment currently shown.
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                (childFragmentManager.findFragmentById(
                    R.id.vendorMainContainer
                ) as? VendorSalesFragment)?.resetSearch()
            }

        }.apply {
            drawer.addDrawerListener(this)
            syncState()
        }
    }

    // Handler

    private fun handleSelectedMenuItemUpdated(menuItem: VendorMenuItem) {
        // Every choice is recorded, including Training and SignOut, so those can be saved; on
        // restore, setupContent maps them to SaleMethod.default.
        state.currentMenuItem = menuItem
        if (isSalesTypeMenuItem(menuItem)) {
            presentSales(menuItem)
        } else if (menuItem is VendorMenuItem.Training) {
            showTrainingView()
        } else if (menuItem is VendorMenuItem.SignOut) {
            signOutAction()
        }
        // Runs after every branch, sign out included.
        closeMenu()
    }

    // Controller

    private fun presentSales(menuItem: VendorMenuItem) {
        presentSales(salesTypeForMenuItem(menuItem))
    }

    private fun presentSales(salesType: FoodFeature.SaleMethod) {
        // Reuse the shown sales fragment, else bring back a tagged one from the back stack, else create it
        val fragment =
            (childFragmentManager.findFragmentById(R.id.vendorMainContainer) as? VendorSalesFragment)
                ?: ((childFragmentManager.findFragmentByTag(SalesFragmentTag) as? VendorSalesFragment)
                    ?.apply { childFragmentManager.popBackStack(SalesFragmentTag, 0) }
                    ?: run {
                        val fragment = VendorSalesFragment.create(salesType)
                        FragmentUtils.simpleReplaceFragment(
                            R.id.vendorMainContainer, fragment,
                            childFragmentManager, false, 0, SalesFragmentTag
                        )
                        fragment
                    })
        // Every path ends here, so a reused fragment switches type in place, while a new one gets
        // the type it was created with.
        fragment.updateSalesType(salesType)
    }

    /**
     * ForSale maps to Sale and Donation to Donation; any other item, e.g. Training, falls back to
     * SaleMethod.default.
     */
    private fun salesTypeForMenuItem(menuItem: VendorMenuItem) = when (menuItem) {
        is VendorMenuItem.ForSale -> FoodFeature.SaleMethod.Sale()
        is VendorMenuItem.Donation -> FoodFeature.SaleMethod.Donation()
        else -> FoodFeature.SaleMethod.default
    }

    private fun isSalesTypeMenuItem(menuItem: VendorMenuItem) = menuItem is VendorMenuItem.ForSale
            || menuItem is VendorMenuItem.Donation

    // Navigator

    private fun openedMenu() {
        drawer.openDrawer(GravityCompat.START)
    }

    private fun closeMenu() {
        drawer.closeDrawer(GravityCompat.START)
    }

    private fun signOutAction() {

        // Throws if the fragment is not attached to a context.
        val context = context!!

        // Clears pending items, stored user data and the analytics and link sessions before
        // leaving.
        VendorPendingItemManager.getInstance(context).logout()
        UserStorage.getInstance().logout()
        MixPanelUtils.signOut()
        BranchIOUtils.branch.logout()

        // CLEAR_TASK with NEW_TASK discards the current task, so Back cannot return to the vendor
        // screens.
        startActivity(Intent(context, SplashActivity::class.java)
            .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) })
    }

    private fun showTrainingView() {

        Utils.openUrlInCustomTab(context, getString(R.string.partner_training_url))
    }

    companion object {

        fun create() = VendorMainFragment()

    }

}
