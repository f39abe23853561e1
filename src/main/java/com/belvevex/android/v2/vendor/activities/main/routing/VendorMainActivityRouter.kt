/*
 * Swaps the activity's single content container between the main fragment and an internet-issue
 * fragment. Every public method replaces whatever the container holds, so the last call wins. The
 * two issue variants differ only in the type they pass to a shared helper, and all calls pass the
 * same trailing arguments to the fragment utility.
 */
package com.belvevex.android.v2.vendor.activities.main.routing

import com.belvevex.android.R
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.vendor.activities.main.VendorMainActivity
import com.belvevex.android.v2.vendor.fragments.main.InternetIssueFragment
import com.belvevex.android.v2.vendor.fragments.main.InternetIssueType
import com.belvevex.android.v2.vendor.fragments.main.VendorMainFragment

/**
 * Keeps the activity only to reach its support fragment manager.
 */
class VendorMainActivityRouter(private val activity: VendorMainActivity) {

    fun showInitialScene() {
        FragmentUtils.replaceFragment(
            R.id.vendorMainActivityContentContainer,
            VendorMainFragment.create(),
            activity.supportFragmentManager,
            false,
            0
        )
    }

    fun showNoInternetBanner() {
        showInternetIssueBanner(InternetIssueType.NO_INTERNET)
    }

    fun showPoorInternetBanner() {
        showInternetIssueBanner(InternetIssueType.POOR_INTERNET)
    }

    private fun showInternetIssueBanner(issueType: InternetIssueType) {
        FragmentUtils.replaceFragment(
            R.id.vendorMainActivityContentContainer,
            InternetIssueFragment.newInstance(issueType),
            activity.supportFragmentManager,
            false,
            0
        )
    }

}
