/*
 * Collects a card number, expiry date, CVV and billing country, and passes every edit to
 * AddPaymentCardModel, which owns all formatting and validation. Each TextWatcher sends the raw
 * text and cursor position to the model. The model emits an AddPaymentCardUiData, and updateUi
 * writes the formatted text, cursor, check icons and button state back into the views. The binding
 * exists only between onCreateView and onDestroyView, and the watchers are attached only between
 * onStart and onStop. A successful save sets a fragment result and pops the screen.
 */
package com.belvevex.android.v2.fragments.cards.addcard

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.belvevex.android.R
import com.belvevex.android.databinding.FragmentAddPaymentBinding
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.activities.BaseActivity
import com.belvevex.android.v2.fragments.cancelProgressDialog
import com.belvevex.android.v2.fragments.clearLightStatusBar
import com.belvevex.android.v2.fragments.setLightStatusBar
import com.belvevex.android.v2.fragments.setTitle
import com.belvevex.android.v2.fragments.showProgressDialog
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.AddCardViewState
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.AddPaymentCardUiData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.CardBillingCountryData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.CardCvvData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.CardDateData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.CardNumberData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateError
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateOk
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateShow
import com.belvevex.android.v2.models.BillingCountry
import com.belvevex.android.v2.utils.switchClickableTo
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment to add payment card.
 */
@AndroidEntryPoint
class AddPaymentCardFragment : Hilt_AddPaymentCardFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold on to a
     * destroyed view hierarchy.
     */
    private var _binding: FragmentAddPaymentBinding? = null

    /**
     * checkNotNull throws IllegalStateException if this is read outside the onCreateView to
     * onDestroyView window.
     */
    private val binding: FragmentAddPaymentBinding
        get() = checkNotNull(_binding)

    /**
     * Scoped to this fragment by viewModels(), so the model and its state outlive configuration
     * changes.
     */
    private val model: AddPaymentCardModel by viewModels()

    /** The TextWatcher for card number with limitation. */
    private val cardNumberValidator = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // The whole text is handed to the model, which reformats it and returns the text and
        // cursor to show through uiDataStateFlow.
        override fun afterTextChanged(source: Editable) {

            // Launching on the non-immediate Main dispatcher runs the model call after this
            // callback has returned. selectionStart is read at that later moment.
            lifecycleScope.launch(Dispatchers.Main) {
                model.cardNumberInput(source, binding.cardNumberView.selectionStart)
            }
        }
    }

    /** The TextWatcher for date of card expire with limitation. */
    private val dateValidator = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Same flow as the card number watcher, for the expiry date field.
        override fun afterTextChanged(source: Editable) {

            lifecycleScope.launch(Dispatchers.Main) {
                model.cardExpireDateInput(source, binding.expiryDateView.selectionStart)
            }
        }
    }

    /** The TextWatcher for card cvv with limitation. */
    private val cvvValidator = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Same flow as the card number watcher, for the CVV field.
        override fun afterTextChanged(source: Editable) {
            lifecycleScope.launch(Dispatchers.Main) {
                model.cardCvvInput(source, binding.cvvView.selectionStart)
            }
        }
    }

    /**
     * Handles both views registered in onViewCreated; clicks from any other id are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.billingCountryView -> model.onBillingCountryPressed()
            R.id.addCardButton -> {
                // The button is made unclickable at once so a second tap cannot start a second
                // save. showProgress makes it clickable again on StateHide or StateError.
                binding.addCardButton.switchClickableTo(false)
                // Needs at least one back stack entry. The name of the bottom entry is passed to
                // the model, and a null name becomes an empty string.
                val rbackst = parentFragmentManager.getBackStackEntryAt(0)
                model.onSavePressed(rbackst.name ?: "")
            }
        }
    }

    /**
     * The watchers are attached here and removed in onStop, so text changes made while stopped
     * never reach the model. The status bar appearance is cleared here and restored in onStop.
     */
    override fun onStart() {
        super.onStart()
        setTitle(R.string.card_create_title)
        binding.cardNumberView.addTextChangedListener(cardNumberValidator)
        binding.expiryDateView.addTextChangedListener(dateValidator)
        binding.cvvView.addTextChangedListener(cvvValidator)

        clearLightStatusBar()
    }

    override fun onStop() {
        super.onStop()
        setLightStatusBar()
        binding.cardNumberView.removeTextChangedListener(cardNumberValidator)
        binding.expiryDateView.removeTextChangedListener(dateValidator)
        binding.cvvView.removeTextChangedListener(cvvValidator)
    }

    /**
     * Metrics, insets and the toolbar are set up before collection starts, so the first emitted
     * state is drawn into a fully configured layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        processMetrics()
        processInsets()
        displayToolbar()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on every start.
            // A StateFlow delivers its latest value to each new collector, so the screen is
            // redrawn after returning.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.uiDataStateFlow.collect {
                    updateUi(it)
                }
            }
        }

        binding.addCardButton.setOnClickListener(this)
        binding.billingCountryView.setOnClickListener(this)
    }

    /**
     * An AppCompatActivity host gets this fragment's toolbar as its action bar, with a back arrow
     * that triggers onBackPressed. A BaseActivity host also gets the title through its own setter,
     * and an activity can match both checks.
     */
    private fun displayToolbar() {
        requireActivity().also { activity ->
            if (activity is AppCompatActivity) {
                activity.setSupportActionBar(binding.toolbar)
                binding.toolbar.setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
                setTitle(R.string.card_create_title)
            }
        }

        requireActivity().also {
            if (it is BaseActivity) {
                it.setToolbarTitle(getString(R.string.card_create_title))
            }
        }
    }

    /**
     * The placeholder view's height becomes the top system-bar inset. Returning CONSUMED stops the
     * insets from being passed on to child views.
     */
    private fun processInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, insets ->
            binding.fakeStatusView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Context.display exists only from API 30 (R), so on older devices the metrics are neither
     * filled nor passed to the model.
     */
    private fun processMetrics() {
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireContext().display?.getRealMetrics(metrics)
            model.setMetrics(metrics)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddPaymentBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }


    /**
     * Selecting the country of card issue.
     *
     * @param itemsMap Array<BillingCountry>
     */
    private fun showBillingCountriesDialog(itemsMap: Array<BillingCountry>, chose: Int) {
        // chose is the preselected row. Tapping a row only records the index through
        // setChosenCountry, and only OK commits it through onSaveCountry. Every dismissal,
        // including OK and Cancel, calls onCloseCountryDialog. This matters because the dialog
        // opens again each time a StateShow country state is rendered. If the context is null,
        // nothing is shown.
        context?.let { con ->
            MaterialAlertDialogBuilder(ContextThemeWrapper(con, R.style.MaterialAppTheme))
                .setTitle(R.string.card_billing_country)
                .setSingleChoiceItems(
                    itemsMap.map { it.getTitle(requireContext()) }.toTypedArray(),
                    chose
                ) { _, which ->
                    model.setChosenCountry(which)
                }
                .setNegativeButton(getString(R.string.common_cancel)) { _, _ -> }
                .setPositiveButton(getString(R.string.common_OK)) { _, _ ->
                    model.onSaveCountry()
                }
                .setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.shape_dialog_with_corners
                    )
                )
                .setOnDismissListener { model.onCloseCountryDialog() }
                .show()
        }
    }

    /**
     * Runs for each emitted state. The country is updated before setIsAddAvailable because that
     * check reads the billing view's tag, which updateBillingCountryData sets.
     */
    fun updateUi(uiData: AddPaymentCardUiData) {
        updateCardNumberViewData(uiData.cardNumberAddCardViewState)
        updateDateViewData(uiData.cardDateViewState)
        updateCvvViewData(uiData.cardCvvViewState)
        updateBillingCountryData(uiData.cardCountryViewState)
        setIsAddAvailable(uiData)
        showProgress(uiData.cardAddCardProgress)
    }

    /**
     * An error state shows a toast with the text from data.toString(). If the data is
     * CardBillingCountryData, StateShow opens the picker and StateHide does nothing. Any other
     * state, including StateError, writes the chosen country into the view.
     */
    private fun updateBillingCountryData(countryViewState: AddCardViewState) {
        if (countryViewState is StateError) {
            Toast.makeText(context, countryViewState.data.toString(), Toast.LENGTH_LONG)
                .show()
        }

        if (countryViewState.data is CardBillingCountryData) {
            val dataOfView = countryViewState.data as CardBillingCountryData

            when (countryViewState) {
                is StateShow -> {
                    showBillingCountriesDialog(
                        dataOfView.cardBillingCountries,
                        model.getPresetCountryIndexIfExist()
                    )
                }

                is StateHide -> {
                }

                else -> {
                    // The tag holds the BillingCountry object and is what enables saving. If the
                    // second value of tempCountry is null, the previous choice stays in the view.
                    dataOfView.tempCountry.second?.let { billingCountry ->
                        binding.billingCountryView.tag = billingCountry
                        binding.billingCountryView.text = billingCountry.getTitle(requireContext())
                    }

                }
            }
        }
    }

    /**
     *  Активация кнопки "Save".
     */
    private fun setIsAddAvailable(uiData: AddPaymentCardUiData) {

        // Example: a valid number and date but a CVV in StateError leaves the button disabled, and
        // so does having no country in the tag.
        binding.addCardButton.isEnabled =
            uiData.cardCvvViewState is StateOk &&
                    uiData.cardNumberAddCardViewState is StateOk &&
                    uiData.cardDateViewState is StateOk &&
                    binding.billingCountryView.tag != null
    }

    /**
     * The button stays clickable only while no save is running (StateHide) or after a failure
     * (StateError). StateShow keeps the progress dialog up, and every other state dismisses it.
     */
    private fun showProgress(addCardState: AddCardViewState) {
        binding.addCardButton.switchClickableTo(
            addCardState is StateHide || addCardState is StateError
        )

        if (addCardState is StateShow) {
            showProgressDialog(false)
        } else {
            cancelProgressDialog()
        }

        // The error dialog would be shown again on every render of StateError, so the model is
        // told straight away to drop that state.
        if (addCardState !is StateHide && addCardState !is StateShow) {
            if (addCardState is StateError) {
                Utils.showDialog(
                    requireContext(),
                    getString(R.string.card_create_failed),
                    addCardState.data.toString()
                )
                model.dropStateOfErrorDialog()
            } else if (addCardState is StateOk) {
                // StateOk here means the card was saved. An empty Bundle is sent under this
                // request key to any listener in the parent fragment manager, and the screen is
                // then popped.
                setFragmentResult("On Add Payment Card", Bundle())
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * The watcher is detached before setText so the formatted text is not sent back to
     * cardCvvInput, which would start another round with the model. It is reattached even when the
     * data is null. cursorPosition must lie within the new text, or setSelection throws.
     */
    private fun updateCvvViewData(cvvAddCardViewState: AddCardViewState) {
        if ((cvvAddCardViewState !is StateHide)) {
            val dataOfView: CardCvvData? = cvvAddCardViewState.data as? CardCvvData
            binding.cvvView.removeTextChangedListener(cvvValidator)
            if (dataOfView != null) {
                binding.cvvStateView.setCheckStateForView(
                    cvvAddCardViewState,
                    dataOfView.message
                )
                binding.cvvView.setText(dataOfView.cvvToShow)
                binding.cvvView.setSelection(dataOfView.cursorPosition)
            }
            binding.cvvView.addTextChangedListener(cvvValidator)
        }
    }

    /**
     * Same detach, write and reattach sequence as the CVV field, applied to the expiry date.
     */
    private fun updateDateViewData(dateAddCardViewState: AddCardViewState) {

        if ((dateAddCardViewState !is StateHide)) {
            val dataOfView: CardDateData? = dateAddCardViewState.data as? CardDateData

            binding.expiryDateView.removeTextChangedListener(dateValidator)
            if (dataOfView != null) {
                binding.expireStateView.setCheckStateForView(
                    dateAddCardViewState,
                    dataOfView.message
                )
                binding.expiryDateView.setText(dataOfView.dateToShow)
                binding.expiryDateView.setSelection(dataOfView.cursorPosition)
            }
            binding.expiryDateView.addTextChangedListener(dateValidator)
        }
    }

    /**
     * Same sequence as the CVV field. In addition, it updates the detected card type label and its
     * text size.
     */
    private fun updateCardNumberViewData(cardNumberAddCardViewState: AddCardViewState) {
        if ((cardNumberAddCardViewState !is StateHide)) {
            val dataOfView: CardNumberData? = cardNumberAddCardViewState.data as? CardNumberData
            binding.cardNumberView.removeTextChangedListener(cardNumberValidator)
            if (dataOfView != null) {
                binding.cardNumberStateView.setCheckStateForView(
                    cardNumberAddCardViewState,
                    dataOfView.message
                )
                binding.cardTypeView.textSize = dataOfView.textSize
                binding.cardTypeView.text = dataOfView.cardType
                binding.cardNumberView.setText(dataOfView.numberToShow)
                binding.cardNumberView.setSelection(dataOfView.cursorPosition)
            }
            binding.cardNumberView.addTextChangedListener(cardNumberValidator)
        }
    }

    /**
     * The icon is visible in every state except StateHide. Only StateError and StateOk change the
     * image, so StateShow keeps whatever icon was last set. The message becomes the content
     * description for accessibility services.
     */
    private fun ImageView.setCheckStateForView(
        addCardViewState: AddCardViewState,
        message: String?
    ) {
        visibility = if (addCardViewState is StateHide) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        contentDescription = message

        if (addCardViewState is StateError) {
            setImageResource(R.drawable.ic_remove_card)
        } else if (addCardViewState is StateOk) {
            setImageResource(R.drawable.icon_checked)
        }
    }

    companion object {
        /**
         * Takes no arguments, because all screen state lives in the view model.
         */
        fun newInstance(): AddPaymentCardFragment {
            return AddPaymentCardFragment()
        }
    }
}
