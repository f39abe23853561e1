/*
 * Shows the user's total savings, yearly savings estimate and CO2 savings under a toolbar whose
 * icon opens the navigation menu. Data comes from the instance given to newInstance, from the
 * fragment arguments after recreation, or from a metrics request when neither holds any. applyData
 * then writes it into the views.
 */
package com.belvevex.android.v2.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.belvevex.android.R
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.response.SavingsResponse
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v2.utils.UnitLocale
import com.belvevex.android.v2.views.manager.ToolbarManager

class SavingsFragment : BaseFragment() {

    companion object {
        private const val DATA = "data"

        /**
         * The value is kept both in the arguments bundle, which survives recreation, and in the
         * field, so the first initViews can skip reading the bundle.
         */
        fun newInstance(success: SavingsResponse.Success?): SavingsFragment {
            val bundle = Bundle()
            bundle.putSerializable(DATA, success)
            val fragment = SavingsFragment()
            fragment.arguments = bundle
            fragment.success = success
            return fragment
        }
    }

    private var success: SavingsResponse.Success? = null
    private val toolbarManager = ToolbarManager()

    override fun getLayoutRes() = R.layout.fragment_savings


    override fun initViews(view: View) {
        setStatusBarColor(ContextCompat.getColor(
                getBaseActivity() as Context, R.color.transparent))
        // Sets the top margin of the fragment's root view to the top system inset, and returns the
        // insets with their system window part consumed.
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<RelativeLayout>(R.id.rootLayout)) { _, insets ->
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }

        toolbarManager.initToolbar(
                view.findViewById(R.id.toolbar),
                activity as AppCompatActivity,
                getString(R.string.common_savings),
                R.drawable.ic_navigation_menu) {
                    openedNavigation()
                }

        // A null field means the fragment was recreated or was created with null; the bundle is
        // tried next, and only when it also holds nothing is the request made, with applyData
        // deferred until the response arrives.
        if (success == null) {
            val arguments = getArguments()
            success = arguments?.get(DATA) as SavingsResponse.Success?
            if (success == null) {
                loadSavings()
                return
            }
        }

        applyData()
    }

    /**
     * Defaults to the current view, so if the view is already gone every safe call short-circuits
     * and no text is set; CO2 savings are scaled by UnitLocale.multiple() and suffixed with
     * UnitLocale.metric().
     */
    private fun applyData(v: View? = view) {
        v?.findViewById<TextView>(R.id.saved)?.setTextAsPrice(success?.totalSavings)
        v?.findViewById<TextView>(R.id.savedYear)?.setTextAsPrice(success?.yearlySavingsEstimates)
        v?.findViewById<TextView>(R.id.co2)?.text = Utils.changeFormatSingle(success!!.co2EmissionSavings.toFloat() * UnitLocale.multiple()) + " " + UnitLocale.metric()
    }

    override fun onDestroyView() {
        toolbarManager.releaseToolbar(activity as? AppCompatActivity)
        super.onDestroyView()
    }

    private fun loadSavings() {
        val call = getClient().metrics

        enqueue(call, object: RestFactory.CallbackResponse<SavingsResponse>() {
            override fun result(data: SavingsResponse) {
                // The dialog is closed on both outcomes; a non-empty error only shows a toast and
                // leaves success unchanged.
                cancelDialog()

                if (!TextUtils.isEmpty(data.error)) {
                    showToastMessage(data.error)
                    return
                }

                success = data.success
                applyData()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
