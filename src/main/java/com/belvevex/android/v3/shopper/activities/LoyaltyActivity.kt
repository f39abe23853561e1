/*
 * Hosts the loyalty screens in a navigation host and lets a shared LoyaltyViewModel drive them.
 * onCreate sets up navigation, then the toolbar, then the view model, whose live data triggers
 * forward navigation, back pops and toolbar icon changes. The activity also reports destination
 * changes back to the view model, so the model knows whether the card list or the add-card screen
 * is showing.
 */
package com.belvevex.android.v3.shopper.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.belvevex.android.R
import com.belvevex.android.v2.views.manager.ToolbarManager
import com.belvevex.android.v3.shopper.viewmodels.loyalty.LoyaltyViewModel
import com.google.android.material.appbar.MaterialToolbar

class LoyaltyActivity : BaseActivityV2(), NavController.OnDestinationChangedListener {

    private var navController: NavController? = null
    private var viewModel: LoyaltyViewModel? = null
    private val toolbarManager = ToolbarManager()

    companion object {
        fun prepareIntent(context: Context) = Intent(context, LoyaltyActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyalty)
        initNavigationController()
        initToolbar()
        initViewModel()
    }

    private fun initNavigationController() {
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        navController?.let { controller ->
            controller.addOnDestinationChangedListener(this)
            // Pops back to the card list and keeps it, so that screen becomes the current one; if
            // the card list is not on the back stack, this returns false and changes nothing.
            controller.popBackStack(R.id.loyaltyCardsFragment, false)
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LoyaltyViewModel::class.java)
        subscribeToModel()
    }

    private fun initToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbarManager.initMaterialToolbar(toolbar, this)
        toolbarManager.setNavigationIcon(this, R.drawable.ic_close_action)
    }

    @Suppress("DEPRECATION")
    private fun subscribeToModel() {
        viewModel?.also { viewModel ->
            viewModel.navigationLiveData?.observe(this, Observer { destinationId ->
                navController?.navigate(destinationId)
            })

            // Each observer is tied to this activity's lifecycle, so updates arrive only while it
            // is at least started and stop on destroy.
            viewModel.navigationBackLiveEvent()?.observe(this, Observer {
                navController?.popBackStack()
            })
            viewModel.backButtonResLiveData?.observe(this, Observer { backButtonRes ->
                toolbarManager.setNavigationIcon(this, backButtonRes)
            })
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (destination.id) {
            // Only these two destinations are reported to the view model; any other destination is
            // ignored.
            R.id.loyaltyCardsFragment -> viewModel?.onCardsListOpened()
            R.id.loyaltyAddCardFragment -> viewModel?.onAddCardOpened()
        }
    }

    override fun onDestroy() {
        toolbarManager.releaseToolbar(this)
        // Removes the listener so the controller keeps no reference to this destroyed activity.
        navController?.removeOnDestinationChangedListener(this)
        super.onDestroy()
    }
}
