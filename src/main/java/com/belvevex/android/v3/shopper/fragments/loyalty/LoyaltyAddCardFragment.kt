/*
 * Screen where a shopper picks a loyalty card type from a single-choice dialog, enters a card
 * number and submits it. The fragment passes clicks, dialog choices and number edits to
 * LoyaltyAddCardViewModel. It then draws what the view model's LiveData streams send back: the
 * chosen type, the create button state, error and helper text, the number value, its input mask,
 * progress, toasts and a no-network retry dialog. The view model only exists from
 * onActivityCreated on. The text watcher is attached only between onStart and onStop, after
 * onViewStarted has received the current field values.
 */
package com.belvevex.android.v3.shopper.fragments.loyalty

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belvevex.android.R
import com.belvevex.android.v3.extensions.hideSoftKeyboard
import com.belvevex.android.v3.extensions.nonNullObserve
import com.belvevex.android.v3.helpers.NoNetworkHelper
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2
import com.belvevex.android.v3.shopper.navigations.LoyaltyNavigation
import com.belvevex.android.v3.shopper.viewmodels.loyalty.LoyaltyAddCardViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.redmadrobot.inputmask.MaskedTextChangedListener
import kotlinx.android.synthetic.main.fragment_loyalty_add_card.*

class LoyaltyAddCardFragment : BaseFragmentV2(), View.OnClickListener, TextWatcher {

    // Stays null until onActivityCreated, so every ?. call made before then does nothing.
    internal var viewModel: LoyaltyAddCardViewModel? = null

    // Holds the mask listener now on the number field, so it can be removed when a new mask
    // arrives.
    private var cardNumberMaskListener: MaskedTextChangedListener? = null
    // Holds the open type dialog, so a new one can replace it and onDestroyView can dismiss it.
    private var selectCardAlertDialog: AlertDialog? = null

    override fun getLayoutRes(): Int = R.layout.fragment_loyalty_add_card

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cardTypeEditView.setOnClickListener(this)
        createCardButton.setOnClickListener(this)
        subtitleView.movementMethod = LinkMovementMethod.getInstance()
        subtitleView.text = getSubtitleText()
        cardNumberEditView.inputType = InputType.TYPE_CLASS_NUMBER
        // Accepts the ten digits plus a space, so text that contains spaces is not filtered out of
        // the field.
        cardNumberEditView.keyListener =
                DigitsKeyListener.getInstance("${('0'..'9').joinToString("")} ")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment, and navigation is
        // bound to the hosting activity.
        viewModel = ViewModelProviders.of(this).get(LoyaltyAddCardViewModel::class.java)
        viewModel?.setNavigation(LoyaltyNavigation(requireActivity()))
        subscribeToModel()
    }

    private fun subscribeToModel() {
        // Each emitted list of type names opens the selection dialog.
        viewModel?.cardTypesLiveData?.observe(viewLifecycleOwner, Observer { cards ->
            showSelectCardTypeDialog(cards)
        })

        viewModel?.cardAddedLiveData?.observe(viewLifecycleOwner, Observer { card ->
            Toast.makeText(
                    context,
                    getString(
                            R.string.loyalty_card_uploaded_select_another,
                            card.cardTypeName
                    ),
                    Toast.LENGTH_SHORT
            ).show()
        })

        viewModel?.selectedCardTypeLiveData?.observe(viewLifecycleOwner, Observer {
            cardTypeEditView.setText(it)
        })

        viewModel?.createCardEnableLiveData?.observe(viewLifecycleOwner, Observer {
            createCardButton.isEnabled = it
        })

        viewModel?.cardNumberErrorLiveData?.observe(viewLifecycleOwner, Observer {
            // The error is set again only when its text changes or the error is hidden, so the
            // same message is not re-applied.
            if (it != cardNumberInputLayout.error.toString() || !cardNumberInputLayout.isErrorEnabled) {
                cardNumberInputLayout.error = it
            }
            // An empty string means no error; turning the error off also removes the error slot
            // from the layout.
            if (it.isEmpty()) {
                cardNumberInputLayout.isErrorEnabled = false
            }
        })

        viewModel?.cardNumberMessageLiveData?.observe(viewLifecycleOwner, Observer {
            if (it != cardNumberInputLayout.helperText.toString() || !cardNumberInputLayout.isHelperTextEnabled) {
                cardNumberInputLayout.helperText = it
            }
            if (it.isEmpty()) {
                cardNumberInputLayout.isHelperTextEnabled = false
            }
        })

        // If the watcher is attached, this setText fires onTextChanged, and the value goes back to
        // onCardNumberInputChanged.
        viewModel?.cardNumberValueLiveData?.observe(viewLifecycleOwner, Observer {
            cardNumberEditView.setText(it)
        })

        viewModel?.cardNumberMaskLiveData?.observe(viewLifecycleOwner, Observer {
            setCardNumberMask(it)
        })

        viewModel?.progressLiveData?.observe(viewLifecycleOwner, Observer {
            if(it) showProgressDialog() else cancelProgressDialog()
        })

        viewModel?.errorLiveData?.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })

        viewModel?.noNetworkLiveData?.nonNullObserve(viewLifecycleOwner) { dataHandler ->
            val helper = NoNetworkHelper()
            // On retry, the handler from noNetworkLiveData goes back to the view model unchanged.
            helper.showDialog(requireActivity(), {
                viewModel?.onRetryClicked(dataHandler)
            })
        }
    }

    private fun showSelectCardTypeDialog(list: List<String>) {
        selectCardAlertDialog?.dismiss()
        cardTypeInputLayout.requestFocus()
        // If the field text is not in the list, for example when it is empty, indexOf gives -1 and
        // no item starts checked.
        val selectedPosition = list.indexOf(cardTypeEditView.text.toString())
        selectCardAlertDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.loyalty_card)
            .setSingleChoiceItems(list.toTypedArray(), selectedPosition) { _, position ->
                viewModel?.onCardTypeDialogChanged(position)
            }
            .setPositiveButton(R.string.common_OK) { _, _ ->
                viewModel?.onCardTypeSelected(cardNumberEditView.text.toString())
                focusCardNumberView()
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                additionFocusView.requestFocus()
            }
            .setCancelable(false)
            .show()
    }

    override fun onStart() {
        super.onStart()
        // Gives the current field values to the view model before the watcher is added, so they
        // are not sent as typing.
        viewModel?.onViewStarted(cardTypeEditView.text.toString(), cardNumberEditView.text.toString())
        cardNumberEditView.addTextChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Matches the add in onStart, so the listener is attached at most once for each start.
        cardNumberEditView.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // empty
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // A null sequence is sent as an empty string.
        viewModel?.onCardNumberInputChanged(charSequence?.toString() ?: "")
    }

    override fun afterTextChanged(editable: Editable?) {
        // empty
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cardTypeEditView -> viewModel?.onRequestLoyaltyCardsDialog()
            R.id.createCardButton -> viewModel?.onCreateNewCardClicked(
                cardTypeEditView.text.toString(),
                cardNumberEditView.text.toString()
            )
        }
    }

    private fun focusCardNumberView() {
        cardNumberEditView.requestFocus()
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is already
        // visible.
        inputMethodManager.toggleSoftInput(0, 0)
    }

    private fun getSubtitleText(): SpannableString {
        val clickableWord = getString(R.string.common_privacy_policy_key_word)
        return SpannableString(
            getString(
                R.string.loyalty_add_card_screen_subtitle
            )
        ).apply {
            // The link covers the first case-insensitive match of the keyword. For example, in
            // "Read our Privacy Policy" with the keyword "privacy policy", the match starts at
            // index 9 and the span runs from 9 to 23.
            setSpan(
                URLSpan(getString(R.string.registration_privacy_policy)),
                getString(R.string.loyalty_add_card_screen_subtitle)
                    .toLowerCase()
                    .indexOf(clickableWord.toLowerCase()),
                clickableWord.length +
                        (getString(R.string.loyalty_add_card_screen_subtitle)
                            .toLowerCase()
                            .indexOf(clickableWord.toLowerCase())),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun onDestroyView() {
        // Dismissing the dialog before the view is torn down keeps the dialog from outliving the
        // view.
        selectCardAlertDialog?.dismiss()
        selectCardAlertDialog = null
        super.onDestroyView()
        // Hides the soft keyboard after the view is destroyed, so it does not stay open once the
        // screen leaves.
        activity?.hideSoftKeyboard()
    }

    private fun setCardNumberMask(mask: String) {
        // Removes the old mask before a new one is installed, so two masks never format the same
        // text.
        cardNumberMaskListener?.let { cardNumberEditView.removeTextChangedListener(it) }

        // An empty mask leaves the field without a mask.
        if (mask.isNotEmpty()) {
            cardNumberMaskListener =
                    MaskedTextChangedListener.installOn(cardNumberEditView, mask)
        }
    }
}
