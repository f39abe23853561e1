/*
 * Shows an EBT card's SNAP and cash balances in a dialog, with each label in bold. newInstance
 * copies the two balance strings into the fragment arguments, which the framework restores when
 * the fragment is recreated. Once the view exists, setBalance reads them back and formats each one
 * through styledString. When the fragment is destroyed, it tells the activity-scoped
 * PaymentCardsViewModel that the balance dialog is gone.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.belvevex.android.R
import com.belvevex.android.databinding.DialogFragmentBalanceEbtBinding
import com.belvevex.android.v2.fragments.cards.addEbt.model.data.EbtBalance
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BalanceDialog : Hilt_BalanceDialog() {

    companion object {
        const val TAG = "BalanceDialog"

        private const val SNAP_BALANCE = "snap_balance"
        private const val NON_SNAP_BALANCE = "non_snap_balance"

        fun newInstance(balance: EbtBalance): BalanceDialog {
            val args = Bundle()
            args.putString(SNAP_BALANCE, balance.snap)
            args.putString(NON_SNAP_BALANCE, balance.nonSnap)

            val fragment = BalanceDialog()
            fragment.arguments = args

            return fragment
        }
    }

    private var _binding: DialogFragmentBalanceEbtBinding? = null

    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: DialogFragmentBalanceEbtBinding
        get() = _binding!!

    /**
     * Scoped to the host activity, so this dialog shares its PaymentCardsViewModel instance with
     * the other fragments of that activity.
     */
    private val viewModel by activityViewModels<PaymentCardsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogFragmentBalanceEbtBinding.inflate(inflater, container, false)
        return binding.balanceDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBalance()
        binding.positiveButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setBalance() {
        val args = requireArguments()
        // A missing argument falls back to an empty string, so the labels are still formatted and
        // shown.
        val snapBalance = args.getString(SNAP_BALANCE, "")
        val nonSnapBalance = args.getString(NON_SNAP_BALANCE, "")

        binding.snapBalanceText.text = styledString(
            resources.getString(R.string.ebt_snap_balance, snapBalance), snapBalance
        )
        binding.ebtCashBalanceText.text = styledString(
            getString(R.string.ebt_cash_balance, nonSnapBalance), nonSnapBalance
        )
    }

    // Bolds the label part of the text, i.e. everything before the trailing amount.
    private fun styledString(string: String, amount: String): SpannableString {
        val result = SpannableString(string)
        // The bold span ends one character before the amount, which leaves a single separator
        // unbolded; for example, "SNAP: $12.50" with amount "$12.50" gives 12 - 6 - 1 = 5, so only
        // "SNAP:" is bold.
        result.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            string.length - amount.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destruction of the fragment, not only when the button dismisses it, so the
        // view model is told however the dialog went away.
        viewModel.hideEbtBalanceDialog()
        _binding = null
    }
}
