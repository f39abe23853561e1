/*
 * Shows either main content or an internet-issue banner, chosen on every start from the
 * connectivity check. Screen swaps go through a router tied to this activity. onStart also
 * requests the last known location and hands it to the city lookup. An EventBus subscriber reacts
 * to posted-item events by opening a dialog that offers another post, and that dialog's callback
 * starts the posting flow.
 */
package com.belvevex.android.v2.vendor.activities.main

import android.os.Bundle

import com.belvevex.android.R
import com.belvevex.android.v2.activities.BaseActivity
import com.belvevex.android.v2.location.CityUtils
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.utils.Utils
import com.belvevex.android.v2.vendor.VendorPendingItemManager
import com.belvevex.android.v2.vendor.activities.main.routing.VendorMainActivityRouter
import com.belvevex.android.v2.vendor.activities.posting.FoodPostingActivity
import com.belvevex.android.v2.vendor.bus.ItemPostedEvent
import com.belvevex.android.v3.dialogs.ProduceBoxRepeatDialog
import com.google.android.gms.maps.model.LatLng

import org.greenrobot.eventbus.Subscribe

class VendorMainActivity : BaseActivity(), ProduceBoxRepeatDialog.Callback {

    /**
     * Lazy, so the router is created on first use rather than during construction.
     */
    private val router by lazy { VendorMainActivityRouter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_main)
        // The result is discarded; the call runs only to obtain the shared instance early with the
        // application context.
        VendorPendingItemManager.getInstance(applicationContext)
    }

    private fun setup() {
        this.presentInitialScreen()
    }

    private fun presentInitialScreen() {
        router.showInitialScene()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the activity picks between banner and main
        // content again.
        checkInternet()

        val locationManager = LocationManager.getInstance(applicationContext)
        locationManager.getLastKnowLocation(locationCallback = { location: LatLng ->
            CityUtils.getCityAndCountry(applicationContext, location)
        })
    }

    fun checkInternet() {
        if (!Utils.isOnline(this)) {
            showNoInternetBanner()
            return
        }
        presentInitialScreen()
    }

    private fun showNoInternetBanner() {
        router.showNoInternetBanner()
    }

    override fun onPostAnotherProduceBoxSelected() {
        goToPostingFlow()
    }

    @Subscribe
    fun onItemPosted(event: ItemPostedEvent) {
        if (event.produceBoxItemPosted) {
            showPostAnotherProduceBox()
        }
    }

    private fun showPostAnotherProduceBox() {
        // Showing the dialog can throw, for example after state is saved; any exception is
        // swallowed and no dialog appears.
        try {
            ProduceBoxRepeatDialog().show(
                supportFragmentManager,
                ProduceBoxRepeatDialog::class.java.simpleName
            )
        } catch (e: Exception) {

        }
    }

    private fun goToPostingFlow() {
        startActivity(FoodPostingActivity.preparePostingProduceBoxIntent(this))
    }
}
