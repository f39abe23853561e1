/*
 * Collects a payment card's number, expiry, CVV and billing country, then registers the card.
 * Three text watchers update a status icon for each field and call checkAllStates, which enables
 * the add button only when all three fields pass and a billing country is stored in the country
 * view's tag. Tapping the button runs save, which builds a Stripe Card and tokenizes it with the
 * chosen country's key. On success, addPaymentCard sends the token id and country code to the
 * backend and updates the locally stored card list. Watchers are attached in onStart and removed
 * in onStop.
 */
package com.belvevex.android.v2.fragments.cards

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.belvevex.android.R
import com.belvevex.android.utils.MixPanelUtils
import com.belvevex.android.utils.Utils
import com.belvevex.android.utils.validators.CarIOExpiryValidator
import com.belvevex.android.utils.validators.CardIOCardNumberValidator
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.models.BillingCountry
import com.belvevex.android.v2.models.CanadaBillingCountry
import com.belvevex.android.v2.models.USBillingCountry
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.StoreBase
import com.belvevex.android.v2.rest.models.request.AddCardRequest
import com.belvevex.android.v2.rest.models.response.AddCardResponse
import com.belvevex.android.v2.utils.LeanplumAnalytics
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.stripe.android.CardUtils
import com.stripe.android.Stripe
import com.stripe.android.TokenCallback
import com.stripe.android.exception.AuthenticationException
import com.stripe.android.exception.CardException
import com.stripe.android.model.Card
import com.stripe.android.model.Token
import java.io.Serializable
import java.util.Locale

class AddPaymentCardFragment : BaseFragment(), View.OnClickListener {
    /**
     * Only the CVV watcher writes this flag, so despite its name it holds the CVV length check,
     * not the card number's validity.
     */
    private var isCardValid = false
    /**
     * Holds the dialog's pending choice until OK copies it into the view's tag; Cancel and OK both
     * reset it to null.
     */
    private var tempSelectedBillingCountry: BillingCountry? = null
    /**
     * The dialog lists titles in this order and maps the tapped index straight back into this
     * list, so positions must stay aligned.
     */
    private val billingCountries = arrayListOf<BillingCountry>(
        CanadaBillingCountry(),
        USBillingCountry()
    )

    /**
     * Reads type and isValid only after the base validator has processed the new text, then shows
     * the card type in the device language, updates the icon and re-evaluates the button.
     */
    private val cardValidator = object : CardIOCardNumberValidator() {
        override fun afterTextChanged(source: Editable) {
            super.afterTextChanged(source)

            requireView().findViewById<TextView>(R.id.cardTypeView)?.let {
                it.text = type?.getDisplayName(Locale.getDefault().language)
            }
            setValidationViewData(source, isValid,
                requireView().findViewById(R.id.cardNumberStateView),
                resources.getString(R.string.talkback_invalid_card_number)
            )
            checkAllStates()
        }
    }
    /**
     * The same object serves as the expiry field's input filter and its text watcher, and save
     * reads its month and year.
     */
    private val dateValidator = object : CarIOExpiryValidator() {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            setValidationViewData(s, isValid,
                requireView().findViewById(R.id.expireStateView),
                resources.getString(R.string.talkback_invalid_expiry_date)
            )
            checkAllStates()
        }
    }
    private val cvvValidator = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Any text of three or more characters counts as valid here: "12" fails and "123"
            // passes. No upper bound or digit check is applied.
            isCardValid = s.length > 2
            setValidationViewData(s, isCardValid,
                requireView().findViewById(R.id.cvvStateView),
                resources.getString(R.string.talkback_invalid_cvv))
            checkAllStates()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * An empty field hides the icon with INVISIBLE, which keeps its layout space. A non-empty
     * field shows a check or a remove icon, with a matching content description for screen
     * readers.
     */
    private fun setValidationViewData(
        value: Editable,
        isValid: Boolean,
        view: ImageView?,
        inValidMessage: String
    ) {
        view?.visibility = if (value.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        if (isValid) {
            view?.setImageResource(R.drawable.icon_checked)
            view?.contentDescription = resources.getString(R.string.talkback_verified)

        } else {
            view?.setImageResource(R.drawable.ic_remove_card)
            view?.contentDescription = inValidMessage
        }
    }

    /**
     * The billing country counts as chosen only when the country view's tag is non-null. The
     * button stays disabled until that tag and all three field checks are set.
     */
    private fun checkAllStates() {
        requireView().findViewById<MaterialButton>(R.id.addCardButton)?.let {
            it.isEnabled = isCardValid &&
                    dateValidator.isValid &&
                    cardValidator.isValid &&
                    requireView().findViewById<TextView>(R.id.billingCountryView).tag != null
        }
    }

    /**
     * Inflates through a Material-themed wrapper so the layout's Material widgets resolve their
     * theme, and passes no parent.
     */
    override fun createView(inflater: LayoutInflater?): View {
        val wrapper: Context = ContextThemeWrapper(activity, R.style.MaterialAppTheme)
        return inflater!!.cloneInContext(wrapper).inflate(layoutRes, null)
    }

    override fun initViews(view: View) {
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_add_payment_card
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        showBackButton()
        requireView().findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // Sets the placeholder status view's height to the top system inset, then consumes the
        // insets so child views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(requireView().findViewById<LinearLayout>(R.id.rootLayout)) { view, compat ->
            requireView().findViewById<View>(R.id.fakeStatusView).layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    compat.systemWindowInsetTop
                )
            compat.consumeSystemWindowInsets()
        }

        view.findViewById<EditText>(R.id.expiryDateView).filters = arrayOf(dateValidator)
        requireView().findViewById<MaterialButton>(R.id.addCardButton).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.billingCountryView).setOnClickListener(this)
    }

    override fun getTitle(): String = getString(R.string.card_create_title)

    /**
     * Exceptions thrown synchronously by save are logged, and the progress dialog is dismissed so
     * it does not stay on screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.addCardButton -> {
                try {
                    save()
                } catch (e: Exception) {
                    e.printStackTrace()
                    cancelProgressDialog()
                }
            }
            R.id.billingCountryView -> {
                showBillingCountriesDialog()
            }
        }
    }

    private fun save() {
        // Rechecks the CVV length, the validator's number check and CardUtils' number check before
        // tokenizing. Expiry is not rechecked here.
        if (!checkData()) {
            showToastMessage(R.string.card_invalid_num_title)
            return
        }
        val map = Card.BRAND_RESOURCE_MAP
        val card = Card(
            cardValidator.value,
            dateValidator.month,
            dateValidator.year,
            requireView().findViewById<EditText>(R.id.cvvView).text.toString()
        )

        // The country code is read at tap time and captured for the asynchronous callback. The
        // Stripe key below comes from the same tag.
        val countryCode = (requireView().findViewById<TextView>(R.id.billingCountryView).tag as BillingCountry).countryCode

        // When the fragment has no context, nothing happens and no message is shown.
        if (context != null) {
            showProgressDialog()
            try {
                Stripe(
                    requireContext(),
                    (requireView().findViewById<TextView>(R.id.billingCountryView).tag as BillingCountry).stripeKey
                ).apply {
                    createToken(card, object : TokenCallback {
                        override fun onError(error: Exception) {
                            cancelProgressDialog()
                            // Stripe's invalid-CVC code is replaced by a localized message. Any
                            // other error shows the exception's own message.
                            val msg = if ((error as? CardException)?.code == CVC_EXEPTION) {
                                getString(R.string.payments_stripe_invalid_cvc_error_message)
                            } else {
                                error.localizedMessage
                            }
                            Utils.showDialog(activity, getString(R.string.card_create_failed), msg)
                        }

                        override fun onSuccess(token: Token) {
                            // The progress dialog is not dismissed here; the backend response
                            // handler closes a dialog once the server answers.
                            addPaymentCard(token.id, countryCode)
                        }
                    })
                }
            } catch (e: AuthenticationException) {
                // A Stripe AuthenticationException reaches this block only if thrown synchronously
                // by the constructor or createToken. It dismisses the progress dialog and shows
                // the failure.
                cancelProgressDialog()
                Utils.showDialog(activity, getString(R.string.card_create_failed), e.localizedMessage)
            }
        }
    }

    override fun useTitle() = true
    /**
     * Watchers are attached on each start. The placeholder text is set only while no country is
     * chosen, and checkAllStates syncs the button with the current field contents.
     */
    override fun onStart() {
        super.onStart()
        requireView().findViewById<EditText>(R.id.cardNumberView).addTextChangedListener(cardValidator)
        requireView().findViewById<EditText>(R.id.expiryDateView).addTextChangedListener(dateValidator)
        requireView().findViewById<EditText>(R.id.cvvView).addTextChangedListener(cvvValidator)

        if (requireView().findViewById<TextView>(R.id.billingCountryView).tag == null) {
            requireView().findViewById<TextView>(R.id.billingCountryView).text = getString(R.string.card_billing_country)
        }
        checkAllStates()
    }

    /**
     * Removing the watchers here pairs with adding them in onStart, so a stop-start cycle does not
     * register them twice.
     */
    override fun onStop() {
        super.onStop()
        baseActivity.setBackPressedListener(null)
        requireView().findViewById<EditText>(R.id.cardNumberView).removeTextChangedListener(cardValidator)
        requireView().findViewById<EditText>(R.id.expiryDateView).removeTextChangedListener(dateValidator)
        requireView().findViewById<EditText>(R.id.cvvView).removeTextChangedListener(cvvValidator)
    }

    /**
     * The CVV rule matches the watcher's, using more than two characters.
     */
    private fun checkData(): Boolean {
        return requireView().findViewById<EditText>(R.id.cvvView).text.length>2 && cardValidator.isValid && CardUtils.isValidCardNumber(
            requireView().findViewById<EditText>(R.id.cardNumberView).text.toString()
        )
    }

    /**
     * Passing -1 preselects no item. Pressing OK without tapping a country writes a null tag and
     * null text, which leaves the add button disabled on the next check.
     */
    private fun showBillingCountriesDialog() {
        context?.let {
            MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), R.style.MaterialAppTheme))
                .setTitle(R.string.card_billing_country)
                .setSingleChoiceItems(
                    billingCountries.map {
                        it.getTitle(requireContext())
                    }.toTypedArray(),
                    -1,
                ) { _, item ->
                    tempSelectedBillingCountry = billingCountries[item]
                }.setNegativeButton(
                    getString(R.string.common_cancel)
                ) { _, _ ->
                    tempSelectedBillingCountry = null
                }.setPositiveButton(getString(R.string.common_OK)) { _, _ ->
                    requireView().findViewById<TextView>(R.id.billingCountryView)?.let {
                        // The tag carries the selected BillingCountry object, which checkAllStates
                        // and save read back.
                        it.tag = tempSelectedBillingCountry
                    }
                    requireView().findViewById<TextView>(R.id.billingCountryView)?.let {
                        it.text = tempSelectedBillingCountry?.getTitle(requireContext())
                    }
                    tempSelectedBillingCountry = null
                    checkAllStates()
                }.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.shape_dialog_with_corners))
                .show()
        }
    }

    /**
     * A non-empty error string in the response is shown to the user. Otherwise analytics are
     * recorded, every stored card loses its default flag, the returned card is appended, the list
     * is saved and the screen goes back.
     */
    private fun addPaymentCard(id: String, billingCountryCode: String) {
        enqueue(
            client.addPaymentCard(AddCardRequest(id, billingCountryCode)),
            object : RestFactory.CallbackResponse<AddCardResponse> {
                override fun result(data: AddCardResponse) {
                    cancelDialog()
                    if (!TextUtils.isEmpty(data.error)) {
                        showIfFailure(data.error)
                    } else {
                        MixPanelUtils.addPaymentCard()
                        LeanplumAnalytics.userAddPaymentCardTrack(
                            UserStorage.getInstance(context).userData,
                            data.card.cardBrand
                        )
                        // Clearing the flags before adding the new card leaves the new card's
                        // default state to whatever the response carries.
                        for (card in UserStorage.getInstance().userCards) {
                            card.setDefault(false)
                        }
                        UserStorage.getInstance().userCards.add(data.card)
                        UserStorage.getInstance().saveUserCards()
                        activity?.onBackPressed()
                    }
                }
            })
    }

    companion object {
        /**
         * Copies every entry from baseBundle first, then stores the store under STORE, so a STORE
         * entry in baseBundle is overwritten when a store is given.
         */
        fun newInstance(
            store: StoreBase? = null,
            baseBundle: Bundle? = null
        ): AddPaymentCardFragment {
            val result = AddPaymentCardFragment()
            val bundle = Bundle()
            if (null != baseBundle) {
                bundle.putAll(baseBundle)
            }
            if (null != store) {
                bundle.putSerializable(STORE, store as Serializable)
            }
            result.arguments = bundle
            return result
        }

        private const val STORE = "STORE"

        /**
         * Compared with a CardException's code in save's error callback.
         */
        private const val CVC_EXEPTION = "invalid_cvc"
    }
}
