/*
 * Shows checkout progress in a dialog that reacts to the checkout view model it shares with the
 * host activity. While the view is at least STARTED it collects checkoutDataFlow and passes each
 * ConfirmCheckoutUiData to updateUi, which looks only at its progressDialogState. A
 * StateShowFullDialog sets the message and step counter from its counter value. A StateHideDialog
 * dismisses the dialog.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvevex.android.R
import com.belvevex.android.databinding.DialogProgressPurchasev2Binding
import com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModel
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ConfirmCheckoutUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ProgressDialogState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHideDialog
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateShowFullDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProgressPurchaseDialog: Hilt_ProgressPurchaseDialog() {
    private var _binding: DialogProgressPurchasev2Binding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so states pushed by the checkout screen reach this dialog through
     * the same view model instance.
     */
    private val viewModel: ConfirmCheckoutViewModel by activityViewModels()

    companion object {
        const val TAG = "ProgressPurchaseDialog"

        fun newInstance(): ProgressPurchaseDialog {
            return ProgressPurchaseDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogProgressPurchasev2Binding.inflate(inflater, container, false)
        // A transparent window background lets the layout's own shape and corners show; nothing is
        // set if the dialog is null.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // no UI update runs while the dialog is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.checkoutDataFlow.collect {
                    updateUi(it)
                }
            }
        }

        // These defaults match counter 0. The collector waits for STARTED, which comes after
        // onViewCreated, so any emission overwrites these values.
        binding.processingMessage.text = resources.getString(R.string.ebt_checkout_popup_initial_message)
        binding.processingCounter.text = "(1/3)"
    }

    internal fun updateUi(uiData: ConfirmCheckoutUiData) {
        // Updates the UI when data changes
        onShowButtons(uiData.progressDialogState)
    }

    /**
     * States other than these two are ignored, and the current text stays on screen.
     */
    private fun onShowButtons(progressDialogState: ProgressDialogState) {
        if (progressDialogState is StateShowFullDialog) {
            processTryCounter(progressDialogState.counter)
        } else if (progressDialogState is StateHideDialog) {
            dismiss()
        }
    }

    /**
     * Maps a zero-based try count to a one-based step label: 0 shows the initial message with
     * (1/3), and 1 or 2 show the processing message with (2/3) or (3/3). Any other value matches
     * no branch and leaves the text unchanged.
     */
    private fun processTryCounter(counter: Int) {
        with(binding) {
            when(counter) {
                0 -> {
                    processingMessage.text = resources.getString(R.string.ebt_checkout_popup_initial_message)
                    processingCounter.text = "(1/3)"
                }
                1 -> {
                    processingMessage.text = resources.getString(R.string.ebt_checkout_popup_processing_message)
                    processingCounter.text = "(2/3)"
                }
                2 -> {
                    processingMessage.text = resources.getString(R.string.ebt_checkout_popup_processing_message)
                    processingCounter.text = "(3/3)"
                }
            }
        }
    }

    /**
     * Always reports cancelable, in line with setCancelable(true) in onCreate.
     */
    override fun isCancelable(): Boolean = true
}
