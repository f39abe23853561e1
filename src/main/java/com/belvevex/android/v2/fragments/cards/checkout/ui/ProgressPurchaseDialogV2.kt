/*
 * Shows a cancelable progress dialog for checkout that is driven by the activity-scoped
 * ConfirmCheckoutViewModelV2. Once the view exists, it collects checkoutDataFlow while started and
 * routes each emission's progressDialogState: a full-dialog state picks a message and a step label
 * from its counter, and a hide state dismisses the dialog. The first-step text is set before any
 * emission arrives.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvevex.android.R
import com.belvevex.android.databinding.DialogProgressPurchasev2Binding
import com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModelV2
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ConfirmCheckoutUiDataV2
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ProgressDialogState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHideDialog
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateShowFullDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProgressPurchaseDialogV2 : DialogFragment() {

    private var _binding: DialogProgressPurchasev2Binding? = null
    /**
     * Only valid between onCreateView and the destruction of the view; reading it while _binding
     * is null throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the dialog sees the same checkout state that other screens
     * of that activity update.
     */
    private val viewModel: ConfirmCheckoutViewModelV2 by activityViewModels()

    override fun isCancelable(): Boolean = true

    companion object {
        /**
         * Takes no arguments, because all shown content comes from the view model.
         */
        fun newInstance(): ProgressPurchaseDialogV2 {
            val fragment = ProgressPurchaseDialogV2()
            return fragment
        }
        const val TAG = "ProgressPurchaseDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogProgressPurchasev2Binding.inflate(inflater, container, false)
        // Clears the window background so only the inflated layout's own drawing is visible.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts on return, so
            // updateUi only runs while the binding is live.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.checkoutDataFlow.collect { data ->
                    updateUi(data)
                }
            }
        }

        binding.processingMessage.text = resources.getString(R.string.ebt_checkout_popup_initial_message)
        binding.processingCounter.text = "(1/3)"
    }

    private fun updateUi(data: ConfirmCheckoutUiDataV2) {
        onShowButtons(data.progressDialogState)
    }

    /**
     * Any other ProgressDialogState subtype is ignored, leaving the current text in place.
     */
    private fun onShowButtons(progressDialogState: ProgressDialogState) {
        when (progressDialogState) {
            is StateShowFullDialog -> {
                processTryCounter(progressDialogState.counter)
            }
            is StateHideDialog -> {
                dismiss()
            }
            else -> {}
        }
    }

    private fun processTryCounter(counter: Int) {
        // For example, counter 1 shows the processing message with "(2/3)". Values outside 0 to 2
        // change nothing.
        when (counter) {
            0 -> {
                binding.processingMessage.text = resources.getString(R.string.ebt_checkout_popup_initial_message)
                binding.processingCounter.text = "(1/3)"
            }
            1 -> {
                binding.processingMessage.text = resources.getString(R.string.ebt_checkout_popup_processing_message)
                binding.processingCounter.text = "(2/3)"

            }
            2 -> {
                binding.processingMessage.text = resources.getString(R.string.ebt_checkout_popup_processing_message)
                binding.processingCounter.text = "(3/3)"

            }
        }
    }
}
