/*
 * Shows a purchase failure dialog whose message and title come from its arguments bundle.
 * newInstance packs the error text and an EBT flag, and onViewCreated reads them back. The single
 * button dismisses the dialog.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvevex.android.R
import com.belvevex.android.databinding.DialogFragmentPurchaseErrorBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PurchaseErrorDialogFragment : Hilt_PurchaseErrorDialogFragment() {

    private var _binding: DialogFragmentPurchaseErrorBinding? = null
    private val binding: DialogFragmentPurchaseErrorBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogFragmentPurchaseErrorBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        // The fragment's view is the balanceDialog view from the binding, not binding.root.
        return binding.balanceDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was built without
        // arguments, so create it through newInstance.
        binding.textError.text = requireArguments().getString(ERROR_MESSAGE)

        // When IS_EBT is true, the dialog shows the generic payment-failed title. When the flag is
        // false or missing, it shows the failed-purchase title.
        binding.titleText.text =
            if (requireArguments().getBoolean(IS_EBT, false))
                resources.getString(R.string.ebt_payment_failed_generic_title)
            else resources.getString(R.string.ebt_checkout_failed_purchase_title)

        binding.positiveButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, reading binding throws a NullPointerException.
        _binding = null
    }

    companion object {
        const val TAG = "PurchaseError"
        const val ERROR_MESSAGE = "Error"
        const val IS_EBT = "IS_EBT"

        /**
         * isEbt defaults to false, so callers that pass only a message get the failed-purchase
         * title.
         */
        fun newInstance(errorMessage: String, isEbt: Boolean = false) = PurchaseErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ERROR_MESSAGE, errorMessage)
                putBoolean(IS_EBT, isEbt)
            }
        }
    }
}
