/*
 * Shows a confirmation screen whose message text comes from the fragment arguments. newInstance
 * stores the message in a Bundle, and initViews reads it back into messageView. initViews also
 * wires the back button to this fragment as its click listener.
 */
package com.belvevex.android.v2.vendor.fragments.pickups

import android.os.Bundle
import android.view.View
import com.belvevex.android.R
import com.belvevex.android.v2.fragments.BaseFragment
import kotlinx.android.synthetic.main.fragment_pickup_confirm_success.view.*

class PickupConfirmSuccessFragment : BaseFragment(), View.OnClickListener {
    companion object {
        private const val MESSAGE_ARG = "message_arg"

        fun newInstance(message: String): PickupConfirmSuccessFragment {
            val fragment = PickupConfirmSuccessFragment()
            val args = Bundle()
            args.putString(MESSAGE_ARG, message)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_pickup_confirm_success

    override fun initViews(rootView: View?) {
        rootView?.let {
            it.messageView?.text = getMessage()
        }
        rootView?.backButton?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when(view?.id ?: -1) {
            // The back button finishes the whole hosting activity instead of popping back to an
            // earlier fragment.
            R.id.backButton -> activity?.finish()
        }
    }

    private fun getMessage(): String {
        // If the arguments or the key are missing, or the stored value is null, an empty string is
        // returned, so the view never gets null text.
        return arguments?.getString(MESSAGE_ARG, "") ?: ""
    }
}
