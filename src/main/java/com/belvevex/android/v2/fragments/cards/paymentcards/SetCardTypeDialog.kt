/*
 * Lets the user choose between a credit card and an EBT card in a dialog, and passes that choice
 * to the activity-scoped PaymentCardsViewModel. onViewCreated first fills in the texts. It then
 * disables the EBT option when the view model reports that an EBT card already exists, and after
 * that wires up the buttons. Next records the checked option through setChoice and, if any option
 * is checked, calls saveChoice; both buttons close the dialog.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.belvevex.android.R
import com.belvevex.android.databinding.SetCardTypeLayoutBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SetCardTypeDialog : Hilt_SetCardTypeDialog() {

    companion object {
        const val TAG = "SetCardTypeDialog"
    }

    private var _binding: SetCardTypeLayoutBinding? = null

    private val binding get() = _binding!!

    private val viewModel by activityViewModels<PaymentCardsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = SetCardTypeLayoutBinding.inflate(inflater, container, false)
        return binding.cardTypeDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEBTText()
        binding.dialogTitle.text = getString(R.string.payment_options)
        binding.creditCardVariant.text = getString(R.string.credit_card)
        disabledEBT(viewModel.isEbtCardExist())
        setupClickListeners()
    }

    private fun setEBTText() {
        binding.ebtCardVariant.text = "\uD83C\uDDFA\uD83C\uDDF8 ${getString(R.string.ebt_card_us_only)}"
    }

    private fun disabledEBT(ebtCardExist: Boolean) {
        // This only ever disables the option; nothing here enables it again, so when no EBT card
        // exists the option keeps its state from the layout.
        if (ebtCardExist) {
            binding.ebtCardVariant.isEnabled = false
            binding.errorText.visibility = View.VISIBLE
        }
    }

    private fun setupClickListeners() {
        binding.nextButton.setOnClickListener {
            // The two checks are independent: if both options were checked, EbtType is set last
            // and becomes the choice that gets saved.
            if (binding.creditCardVariant.isChecked) {
                viewModel.setChoice(PaymentType)
            }

            if (binding.ebtCardVariant.isChecked) {
                viewModel.setChoice(EbtType)
            }

            if (binding.ebtCardVariant.isChecked || binding.creditCardVariant.isChecked) {
                viewModel.saveChoice()
            }

            // The dialog closes even when nothing is checked, and in that case saveChoice is never
            // called.
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, when the dialog and its window exist, so the dialog spans the full
        // screen width and its height fits its content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
