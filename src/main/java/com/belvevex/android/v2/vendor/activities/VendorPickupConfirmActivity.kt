/*
 * Hosts a single fragment built from an array of order ids and a user name passed as intent
 * extras. Callers build the intent with prepareIntent, whose keys are the same ones the private
 * getters read back. onCreate then puts that fragment into the layout's container.
 */
package com.belvevex.android.v2.vendor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.belvevex.android.R
import com.belvevex.android.v2.activities.BaseActivity
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.vendor.fragments.pickups.PickupConfirmFragment

class VendorPickupConfirmActivity : BaseActivity() {
    companion object {
        private var ORDERS_ID_ARG = "orders_id"
        private var USERNAME_ARG = "user_name"

        fun prepareIntent(context: Context?, ordersId: Array<String>, userName: String): Intent =
            Intent(context, VendorPickupConfirmActivity::class.java)
                .putExtra(USERNAME_ARG, userName)
                .putExtra(ORDERS_ID_ARG, ordersId)
    }

    /**
     * The return type is non-null, so an intent lacking this extra throws here; launch only
     * through prepareIntent, which always sets both extras.
     */
    private fun getOrdersId(): Array<String> = intent.getStringArrayExtra(ORDERS_ID_ARG)

    private fun getUserName(): String = intent.getStringExtra(USERNAME_ARG)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_pickup)
        FragmentUtils.simpleReplaceFragment(
            R.id.vendorPickupContentContainer,
            PickupConfirmFragment.newInstance(getOrdersId(), getUserName()),
            supportFragmentManager,
            false
        )
    }

}
