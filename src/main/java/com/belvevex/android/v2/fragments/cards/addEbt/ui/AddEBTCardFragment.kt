/*
 * Lets the user type an EBT card number and save it. Each edit goes with its cursor position to
 * AddEbtCardModel, and each uiDataState emission redraws the field, check icon, error text and
 * save button. The text watcher is attached only between onStart and onStop, and updateUi detaches
 * it while it writes so its own setText does not feed back into the model. A save click disables
 * the button and calls onSave. The resulting addCardState drives the progress dialog, and StateOk
 * posts an "On Add Ebt Card" result and leaves the screen.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevex.android.R
import com.belvevex.android.databinding.FragmentAddEbtCardBinding
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.fragments.cancelProgressDialog
import com.belvevex.android.v2.fragments.clearLightStatusBar
import com.belvevex.android.v2.fragments.displayToolbar
import com.belvevex.android.v2.fragments.setLightStatusBar
import com.belvevex.android.v2.fragments.setTitle
import com.belvevex.android.v2.fragments.showProgressDialog
import com.belvevex.android.v2.fragments.cards.addEbt.model.AddEbtCardModel
import com.belvevex.android.v2.fragments.cards.addEbt.model.uiData.AddEbtUiData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.AddCardViewState
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateError
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateOk
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateShow
import com.belvevex.android.v2.utils.switchClickableTo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddEBTCardFragment : Hilt_AddEBTCardFragment(), View.OnClickListener {


    /**
     * Non-null from onCreateView until onDestroyView clears it; reading it outside that span throws.
     */
    private val binding: FragmentAddEbtCardBinding
    get() = _binding!!

    private var _binding: FragmentAddEbtCardBinding? = null

    private val model: AddEbtCardModel by viewModels()

    private lateinit var adapter: ListOfStepsAdapter

    companion object {
        fun newInstance(): AddEBTCardFragment {
            return AddEBTCardFragment()
        }
    }

    override fun onClick(view: View) = when (view) {
        binding.addCardButton -> {
            // Disabled at once so repeated taps cannot start several saves before a state arrives;
            // onUpdateCardAdditionState re-enables it only on StateHide or StateError.
            binding.addCardButton.switchClickableTo(false)
            // Sends the name of the bottom back-stack entry, or an empty string when that entry
            // has no name. getBackStackEntryAt(0) throws if the back stack is empty.
            model.onSave(
                parentFragmentManager.getBackStackEntryAt(0).name ?: ""
            )

        }
        else -> {
            // Do nothing
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddEbtCardBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayToolbar(
            binding.toolbar, R.drawable.gallery_close, R.string.shopper_menu_payment
        )

        processInsets()

        binding.addCardButton.setOnClickListener(this)

        // Tied to the view lifecycle so collection ends at onDestroyView, before _binding is
        // cleared and binding would throw.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            model.uiDataState.collect {
                updateUi(it)
            }
        }

        binding.rvOfSteps.layoutManager = LinearLayoutManager(context)
        adapter = ListOfStepsAdapter()
        binding.rvOfSteps.adapter = adapter
        adapter.setData(
            arrayListOf(
                getString(R.string.how_to_use_ebt_first_step),
                getString(R.string.how_to_use_ebt_second_step),
                getString(R.string.how_to_use_ebt_third_step)
            )
        )
    }

    private val cardNumberInputListener = object : TextWatcher {
        override fun afterTextChanged(source: Editable) {
            // Reads the text and the current cursor together; the model answers through
            // uiDataState, which calls updateUi.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val full = source.toString()
                val position = binding.ebtNumber.selectionStart
                model.cardNumberInput(full, position)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
    }

    /**
     * Removing the watcher first keeps setText and setSelection from firing afterTextChanged and
     * looping back into the model.
     */
    private fun updateUi(uiData: AddEbtUiData) {
        val input = binding.ebtNumber
        input.removeTextChangedListener(cardNumberInputListener)
        input.setText(uiData.number)
        // cursorPosition must lie within 0..number.length or setSelection throws.
        input.setSelection(uiData.cursorPosition)
        // Re-attached only when started, so an emission after onStop does not bring back the
        // watcher that onStop removed; onStart attaches it otherwise.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            input.addTextChangedListener(cardNumberInputListener)
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when the
        // field empties.
        binding.ebtNumberCheck.visibility = if (uiData.number.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        val checksDone = uiData.isFullNumber
        binding.ebtNumberCheck.setImageResource(if (checksDone) R.drawable.icon_checked else R.drawable.ic_remove_card)
        binding.addCardButton.isEnabled = checksDone
        binding.inputErrorText.setText(uiData.editTextError)

        onUpdateCardAdditionState(uiData.addCardState)
    }

    private fun onUpdateCardAdditionState(
        progressState: AddCardViewState
    ) {
        // Clickable only when idle or after an error, so the user can retry a failed save but not
        // tap during progress or after success.
        binding.addCardButton.switchClickableTo(progressState is StateHide || progressState is StateError)
        when (progressState) {
            is StateShow -> showProgressDialog(false)
            else -> cancelProgressDialog()
        }
        // The dialog was already handled above; this branch covers only the terminal outcomes.
        when (progressState) {
            is StateHide,
            is StateShow -> {
                // Do nothing
            }
            is StateOk -> {
                cancelProgressDialog()
                Toast.makeText(requireContext(), "EBT card added successfully", Toast.LENGTH_SHORT).show()
                // The empty bundle means a listener on this key learns only that a card was added.
                setFragmentResult("On Add Ebt Card", Bundle())

                requireActivity().onBackPressed()
            }
            is StateError -> {
                // Shows progressState.data as text in a dialog; the screen stays open for a retry.
                Utils.showDialog(
                    requireContext(),
                    getString(R.string.card_create_failed),
                    progressState.data.toString()
                )
            }
        }
    }

    private fun processInsets() {
        // Sizes fakeStatusView to the system-bar top inset, for example 72 px gives a 72 px-tall
        // view. Returning CONSUMED stops these insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, insets ->
            binding.fakeStatusView
                .layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onStart() {
        super.onStart()
        setTitle(R.string.shopper_menu_payment)
        // Paired with onStop, which restores the light status bar when the screen leaves view.
        clearLightStatusBar()

        binding.ebtNumber.addTextChangedListener(cardNumberInputListener)
    }

    override fun onStop() {
        super.onStop()
        setLightStatusBar()
        binding.ebtNumber.removeTextChangedListener(cardNumberInputListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws until the next onCreateView.
        _binding = null
    }

}
