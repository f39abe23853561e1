/*
 * Gives a pager one BarcodeFragment per order, built from the order at the same position; the page
 * count follows the orders list size, and the state adapter may call getItem again to rebuild
 * pages it discarded.
 */
package com.belvevex.android.v2.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.belvevex.android.v2.fragments.auth.BarcodeFragment
import com.belvevex.android.v2.rest.models.OrdersDetail

class PickUpsViewPagerAdapter(private val orders: ArrayList<OrdersDetail>, fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        val order = orders[position]
        val fragment = BarcodeFragment.newInstance(order)
        return fragment
    }

    override fun getCount(): Int = orders.size

}
