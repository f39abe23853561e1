/*
 * Shows a connection-problem screen whose two texts come from an issue object. onCreate picks that
 * object from the enum name that newInstance stores in the arguments. The fragment implements
 * InternetIssue itself by delegating to that object, and its retry button asks the hosting
 * VendorMainActivity to check the internet again.
 */
package com.belvevex.android.v2.vendor.fragments.main

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.belvevex.android.R
import com.belvevex.android.v2.vendor.activities.main.VendorMainActivity
import com.belvevex.android.v2.vendor.fragments.BaseVendorFragment

import kotlin.jvm.JvmStatic

class InternetIssueFragment : BaseVendorFragment(), InternetIssue {
    /**
     * Assigned in onCreate only when arguments are present, so the fragment must be built through
     * newInstance before its view is created.
     */
    private lateinit var internetIssue: InternetIssue

    override fun getLayoutRes(): Int {
        return R.layout.fragment_internet_issue
    }

    override fun initViews(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.internetStatusTextView)
            .text = getInternetStausMessage()
        requireView().findViewById<TextView>(R.id.issueDescriptionTextView)
            .text = getDescriptionMessage()
        // The cast yields null under any other host activity, and the click then does nothing.
        requireView().findViewById<Button>(R.id.retryButton).setOnClickListener {
            (activity as? VendorMainActivity)?.checkInternet()
        }
    }

    override fun getInternetStausMessage(): String = internetIssue.getInternetStausMessage()
    override fun getDescriptionMessage(): String = internetIssue.getDescriptionMessage()

    /**
     * Inner, so getString resolves against this fragment's resources.
     */
    inner class NoInternetIssue : InternetIssue {
        override fun getInternetStausMessage(): String =
            getString(R.string.vendor_no_network_connection_status)

        override fun getDescriptionMessage(): String =
            getString(R.string.vendor_no_network_connection_user_info_msg)
    }

    inner class PoorInternetIssue : InternetIssue {
        override fun getInternetStausMessage(): String =
            getString(R.string.vendor_poor_network_connection_status)

        override fun getDescriptionMessage(): String =
            getString(R.string.vendor_poor_network_connection_user_info_msg)
    }

    companion object {
        private const val ISSUE_TYPE_KEY = "issue_type"

        @JvmStatic
        fun newInstance(issueType: InternetIssueType): InternetIssueFragment {
            val fragment = InternetIssueFragment()
            val arguments = Bundle().apply {
                // Stores the enum name, e.g. "POOR_INTERNET", which onCreate turns back into a
                // constant with valueOf.
                putString(ISSUE_TYPE_KEY, issueType.name)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // The non-null assertion throws if the arguments lack this key, and valueOf throws on
            // a name that matches no constant.
            val type = arguments.getString(ISSUE_TYPE_KEY)!!
            when (InternetIssueType.valueOf(type)) {
                InternetIssueType.NO_INTERNET -> internetIssue = NoInternetIssue()
                InternetIssueType.POOR_INTERNET -> internetIssue = PoorInternetIssue()
            }
        }
    }
}
