/*
 * Hosts the pickup navigation graph and passes it the StorePickups that arrived in the launching
 * intent. prepareIntent puts the object into an extra, and onCreate inflates the layout before
 * looking up the NavController, because the lookup needs nav_host_fragment to exist. The graph is
 * then set with a bundle holding that object under the same key. The activity registers itself as
 * a destination listener and unregisters in onDestroy; its callback does nothing.
 */
package com.belvevex.android.v3.shopper.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.belvevex.android.R
import com.belvevex.android.v3.shopper.models.StorePickups
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PickupDetailsActivity : Hilt_PickupDetailsActivity(), NavController.OnDestinationChangedListener {

    private var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pickup)

        initNavigationController()
    }

    private fun initNavigationController() {
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        val bundle = Bundle()
        // The key literal matches STORE_PICKUP_ARG, so the extra is copied into the graph's start
        // arguments under the same name. A missing extra is stored as null.
        bundle.putSerializable("store_pickup_arg", intent.getSerializableExtra(STORE_PICKUP_ARG))

        navController?.setGraph(
            R.navigation.navigation_pickup,
            bundle
        )
        navController?.addOnDestinationChangedListener(this)
    }

    override fun onDestroy() {
        // The listener is removed before super so the controller keeps no reference to the
        // destroyed activity.
        navController?.removeOnDestinationChangedListener(this)
        super.onDestroy()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
    }

    companion object {

        const val STORE_PICKUP_ARG = "store_pickup_arg"

        /**
         * The extra is read back in initNavigationController under the same key.
         */
        fun prepareIntent(context: Context?, storePickup: StorePickups): Intent = Intent(
            context,
            PickupDetailsActivity::class.java
        ).putExtra(STORE_PICKUP_ARG, storePickup)
    }
}
