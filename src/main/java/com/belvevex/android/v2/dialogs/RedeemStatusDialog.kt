/*
 * Displays a message built from two integer arguments and offers two buttons that close the dialog
 * and then notify the host activity, if it implements RedeemStatusListener. The amounts reach the
 * dialog only through the arguments bundle set by newInstance, so they survive recreation of the
 * dialog. The view binding exists only between onCreateView and onDestroyView.
 */
package com.belvevex.android.v2.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvevex.android.R
import com.belvevex.android.databinding.DialogCodeEntrySuccessfulBinding
import com.belvevex.android.v3.shopper.fragments.redeem.RedeemStatusListener

/**
 * Shown after a referral code was accepted: the credit the user gets and the order total that
 * unlocks it. Its buttons hand over to the hosting activity's RedeemStatusListener.
 */
class RedeemStatusDialog : DialogFragment() {

    private var _binding: DialogCodeEntrySuccessfulBinding? = null
    /**
     * Throws if read outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogCodeEntrySuccessfulBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the dialog was not made by newInstance; a missing key reads
        // as 0.
        val payout = requireArguments().getInt(PAYOUT)
        val trigger = requireArguments().getInt(TRIGGER)
        // The string's two format arguments are filled in this order, e.g. payout 10 and trigger
        // 50.
        binding.message.text = getString(R.string.n_rewards_code_accepted_message, payout, trigger)
        binding.startShopping.setOnClickListener {
            // The dialog closes even when the host activity does not implement the listener; in
            // that case nothing else happens.
            dismiss()
            (activity as? RedeemStatusListener)?.startShopping()
        }
        binding.viewRewards.setOnClickListener {
            dismiss()
            (activity as? RedeemStatusListener)?.viewRewards()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the dialog does not keep its views after they are destroyed.
        _binding = null
    }

    companion object {
        private const val PAYOUT = "payout"
        private const val TRIGGER = "trigger"

        /**
         * Both amounts are in whole currency units.
         */
        fun newInstance(payout: Int, trigger: Int) = RedeemStatusDialog().apply {
            // Kept in the arguments bundle because it is restored when the dialog is recreated.
            arguments = Bundle().apply {
                putInt(PAYOUT, payout)
                putInt(TRIGGER, trigger)
            }
        }
    }
}
