/*
 * Shows the user's saved payment cards and an optional EBT card, drawing the whole screen from the
 * PaymentCardsUiData that the activity-scoped PaymentCardsViewModel emits. Clicks, dialog buttons
 * and fragment results are passed to the view model, and each new state comes back through
 * updateUI while the view is at least STARTED. One-shot actions such as delete dialogs, navigation
 * choices and EBT balance errors travel as state fields, so the handlers call back into the view
 * model to reset them after acting. onViewCreated wires the list, insets and state collection, and
 * onStart then asks the view model to load the list and rebuilds the toolbar.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.databinding.FragmentPaymentCardsBinding
import com.belvevex.android.v2.activities.BaseActivity
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.adapters.UserCardsAdapter
import com.belvevex.android.v2.fragments.EbtPinCodeFragment
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.cancelProgressDialog
import com.belvevex.android.v2.fragments.cards.addEbt.ui.AddEBTCardFragment
import com.belvevex.android.v2.fragments.cards.addcard.AddPaymentCardFragment
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsUiData
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionDefault
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionError
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionLoad
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionRedirectUrl
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionSuccess
import com.belvevex.android.v2.fragments.clearLightStatusBar
import com.belvevex.android.v2.fragments.showProgressDialog
import com.belvevex.android.v2.manager.ZendeskManager
import com.belvevex.android.v2.rest.models.Card
import com.belvevex.android.v3.extensions.disableDoubleClick
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Receives adapter row clicks through RVClickListener and handles the EBT delete, balance and
 * store-list buttons through the shared onClick; Hilt injects zendeskManager.
 */
@AndroidEntryPoint
class PaymentCardsFragmentRef :
    Hilt_PaymentCardsFragmentRef(),
    RVClickListener<UserCardsAdapter.CardViewModel>,
    View.OnClickListener {

    /**
     * Scoped to the activity, so the state outlives this fragment while it is replaced by the
     * add-card or PIN screens and is shown again on return.
     */
    private val viewModel: PaymentCardsViewModel by activityViewModels()

    private var _binding: FragmentPaymentCardsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!
    private var adapter: UserCardsAdapter? = null

    @Inject
    lateinit var zendeskManager: ZendeskManager

    /**
     * Only target 2 asks for the delete dialog, and any other target is ignored; a null item with
     * target 2 throws on the !!.
     */
    override fun onCellClick(item: UserCardsAdapter.CardViewModel?, target: Int) {
        if (target == 2) viewModel.showDeleteCreditDialog(item!!.cardId)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the add-card or PIN screens reloads the list.
        viewModel.initList()
        displayToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through a MaterialAppTheme wrapper gives the layout's views that theme,
        // whatever theme the host activity uses.
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.MaterialAppTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        _binding = FragmentPaymentCardsBinding.inflate(localInflater, container, false)
        return binding.rootLayout
    }

    private fun displayToolbar() {
        (requireActivity() as? AppCompatActivity)?.run {
            setSupportActionBar(binding.toolbar)

            // Pressing the navigation icon goes back and then restores the bottom menu that
            // onViewCreated hid.
            binding.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
                showBottomMenu()
            }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_bar_close)
            setTitle()
        }
        (requireActivity() as? BaseActivity)?.setToolbarTitle(getString(R.string.shopper_menu_payments))
    }
    /**
     * Called from displayToolbar before BaseActivity.setToolbarTitle, so a BaseActivity host
     * applies both titles in that order.
     */
    private fun setTitle() {
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.card_create_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideBottomMenu()
        // Sizes fakeStatusView to the top system-bar inset; a 24px inset gives a 24px-tall view.
        // Returning CONSUMED stops the insets from being passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, insets ->
            binding.fakeStatusView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
            WindowInsetsCompat.CONSUMED
        }
        clearLightStatusBar()
        binding.cardsView.layoutManager = LinearLayoutManager(context)
        adapter = UserCardsAdapter(this)
        binding.cardsView.adapter = adapter
        binding.cardsView.isNestedScrollingEnabled = false
        // Collection stops when the view drops below STARTED and starts again on restart, and each
        // emitted state is rendered by updateUI.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiPaymentDataStateFlow.collect {
                    updateUI(it)
                }
            }
        }
        // setListenerBySplit replaces this listener on every state, and onClick has no branch for
        // this button's id.
        binding.addNewCardButton.setOnClickListener(this)
        binding.storeList.setOnClickListener(this)

        // These listeners fire only for results posted under these exact keys, and they pass the
        // PIN flow's outcome to the view model.
        setFragmentResultListener("Ebt pin code success") { _, _ ->
            viewModel.onPinCodeSessionSucceed()
        }
        setFragmentResultListener("Ebt pin code error") { _, _ ->
            viewModel.onPinCodeSessionCancelled()
        }
    }

    /**
     * Each step reads one field of the state. The loading flag sets the progress dialog before
     * showEBTBalance can show it again for SessionLoad, and navigation runs last, after the rest
     * of the screen has been updated.
     */
    fun updateUI(uiData: PaymentCardsUiData) {
        updateCardsList(uiData.listOfCreditCards, uiData.ebtCardLast4)
        showDialog(uiData.showDeleteCreditDialogFlag)
        showDeleteEbtDialog(uiData.showDeleteEbtDialogFlag)
        showProgressDialog(uiData.loading)
        showToast(uiData.message)
        setListenerBySplit(uiData.ebtCardLast4)
        showEBTSection(uiData.ebtCardLast4, uiData.isEbtCardDeleted)
        showEBTBalance(uiData.ebtBalanceState)
        replaceByChoice(uiData.variantOfCard)
    }

    /**
     * After a replace, the choice is reset to UnKnown so that later emissions of the same state do
     * not navigate a second time. A state carrying PaymentType opens AddPaymentCardFragment once,
     * and the next state carries UnKnown.
     */
    private fun replaceByChoice(variantOfCard: CardType) {
        when (variantOfCard) {
            EbtType -> {
                FragmentUtils.simpleReplaceFragment(
                    R.id.content_frame,
                    AddEBTCardFragment.newInstance(),
                    parentFragmentManager,
                    true
                )
                viewModel.setChoice(UnKnown)
            }

            PaymentType -> {
                FragmentUtils.simpleReplaceFragment(
                    R.id.content_frame,
                    AddPaymentCardFragment.newInstance(),
                    parentFragmentManager,
                    true
                )
                viewModel.setChoice(UnKnown)
            }

            UnKnown -> {
                // Just wait
            }
        }
    }

    /**
     * An empty ebtCardLast4 means there is no EBT card. Otherwise the number is masked to twelve
     * asterisks plus the last four, e.g. "************1234". A true deleted flag posts an empty
     * result under "On Delete Ebt Card" on every state where it is set.
     */
    private fun showEBTSection(ebtCardLast4: String, isEbtCardDeleted: Boolean) {
        if (isEbtCardDeleted) {
            setFragmentResult("On Delete Ebt Card", Bundle())
        }
        if (ebtCardLast4 == "") {
            binding.EBTSection.visibility = View.GONE
            binding.storeList.visibility = View.GONE
        } else {
            binding.storeList.visibility = View.VISIBLE
            binding.EBTSection.visibility = View.VISIBLE
            binding.deleteEBTButton.setOnClickListener(this)
            binding.checkEBTBalance.setOnClickListener(this)
            binding.cardEBTNumberView.text = ("************" + ebtCardLast4)
        }
    }

    /**
     * Rebuilt on each state so the lambda sees the latest ebtCardLast4. In EBT-only mode the
     * button opens AddEBTCardFragment when there is no EBT card and shows an error toast when one
     * exists; otherwise it opens SetCardTypeDialog.
     */
    private fun setListenerBySplit(ebtCardLast4: String) {
        binding.addNewCardButton.setOnClickListener {
            if (arguments?.getBoolean(IS_ONLY_EBT, false) == true) {
                if (ebtCardLast4.isEmpty()) {
                    FragmentUtils.simpleReplaceFragment(
                        R.id.content_frame,
                        AddEBTCardFragment.newInstance(),
                        parentFragmentManager,
                        true
                    )
                } else {
                    Toast.makeText(
                        requireContext(),
                        this.resources.getString(R.string.options_ebt_card_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                SetCardTypeDialog().show(childFragmentManager, "SetCardTypeDialog")
            }
        }
    }

    /**
     * An empty string means there is no message to show.
     */
    private fun showToast(message: String) {
        if (message != "") {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * EBT-only mode hides the credit title and the empty view and returns before the adapter is
     * filled. Otherwise the empty view appears only when there are no credit cards and no EBT
     * card.
     */
    private fun updateCardsList(listOfCards: List<Card>, ebtCard: String) {
        if (arguments?.getBoolean(IS_ONLY_EBT, false) == true) {
            binding.creditTextTitle.visibility = View.GONE
            binding.noCardsView.visibility = View.GONE
            return
        }
        if (listOfCards.isEmpty()) {
            binding.creditTextTitle.visibility = View.GONE
        } else {
            binding.creditTextTitle.visibility = View.VISIBLE
        }
        if (listOfCards.isEmpty() && ebtCard == "") {
            binding.noCardsView.visibility = View.VISIBLE
        } else {
            binding.noCardsView.visibility = View.GONE
        }
        adapter?.setData(listOfCards, this.resources)
    }

    /**
     * hideDeleteCreditDialog runs from each button and from the dismiss listener, so the flag is
     * cleared however the dialog closes. The buttons also dismiss the dialog, so the hide call can
     * run twice.
     */
    private fun showDialog(showDialogFlag: Boolean) {
        if (showDialogFlag) {
            MaterialAlertDialogBuilder(
                ContextThemeWrapper(
                    requireContext(),
                    R.style.MaterialAppTheme
                )
            )
                .setTitle(R.string.card_remove_title)
                .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ ->
                    viewModel.hideDeleteCreditDialog()
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.common_OK)) { dialog, _ ->
                    viewModel.hideDeleteCreditDialog()
                    viewModel.deleteCard()
                    dialog.dismiss()
                }
                .setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.shape_dialog_with_corners
                    )
                )
                .setOnDismissListener {
                    viewModel.hideDeleteCreditDialog()
                }
                .show()
        }
    }

    /**
     * Same pattern as the credit dialog, but it clears the EBT flag and calls deleteEBTCard.
     */
    private fun showDeleteEbtDialog(showDialogFlag: Boolean) {
        if (showDialogFlag) {
            MaterialAlertDialogBuilder(
                ContextThemeWrapper(
                    requireContext(),
                    R.style.MaterialAppTheme
                )
            )
                .setTitle(R.string.card_remove_title)
                .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ ->
                    viewModel.hideDeleteEbtDialog()
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.common_OK)) { dialog, _ ->
                    viewModel.hideDeleteEbtDialog()
                    viewModel.deleteEBTCard()
                    dialog.dismiss()
                }
                .setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.shape_dialog_with_corners
                    )
                )
                .setOnDismissListener {
                    viewModel.hideDeleteEbtDialog()
                }
                .show()
        }
    }

    /**
     * Turns the loading flag into the package-level progress helpers: true shows the dialog and
     * false cancels it.
     */
    private fun showProgressDialog(showProgress: Boolean) {
        if (showProgress) {
            showProgressDialog()
        } else {
            cancelProgressDialog()
        }
    }

    private fun hideBottomMenu() {
        (activity as? MainActivity)?.hideBottomMenu()
    }
    private fun showBottomMenu() {
        (activity as? MainActivity)?.showBottomMenu()
    }

    /**
     * Only SessionError resets the state to default here, after its toast. SessionLoad opens the
     * progress dialog without closing it, a redirect URL opens the PIN screen, and success shows
     * BalanceDialog with the balance.
     */
    private fun showEBTBalance(ebtBalanceState: EbtBalanceSessionState) {
        when (ebtBalanceState) {
            is SessionDefault -> {
                // Just wait
            }
            is SessionLoad -> showProgressDialog()
            is SessionError -> {
                onShowEbtError(ebtBalanceState.message)
                viewModel.updateEbtStateToDefault()
            }
            is SessionRedirectUrl -> onShowPinFlow(ebtBalanceState.url)
            is SessionSuccess -> {
                BalanceDialog.newInstance(ebtBalanceState.balance)
                    .show(childFragmentManager, "BalanceDialog")
            }
            else -> {}
        }
    }

    /**
     * A Throwable without a message becomes "", which showToast skips.
     */
    private fun onShowEbtError(message: Throwable) {
        showToast(message.message ?: "")
    }

    /**
     * The redirect URL is passed to EbtPinCodeFragment, whose outcome comes back through the
     * result listeners registered in onViewCreated.
     */
    private fun onShowPinFlow(redirectUrl: String) {
        FragmentUtils.simpleReplaceFragment(
            R.id.content_frame,
            EbtPinCodeFragment.newInstance(redirectUrl),
            parentFragmentManager,
            true
        )
    }

    /**
     * Dispatches on view id for the buttons registered with this listener.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.deleteEBTButton -> viewModel.showDeleteEbtDialog()
            R.id.checkEBTBalance -> viewModel.onShowEbtBalance()
            R.id.storeList -> {
                // Double-click protection is applied before the article opens.
                binding.storeList.disableDoubleClick()
                showZendeskStoreListArticle()
            }
        }
    }

    /**
     * Any exception from the Zendesk call becomes a toast with its message, or fallback text when
     * the message is null.
     */
    private fun showZendeskStoreListArticle() {
        try {
            zendeskManager.openSpecificZendeskForListOfEbtStores(
                requireContext(),
                requireActivity()
            )
        } catch (e: Exception) {
            showToast(e.message ?: "List of EBT stores cannot be shown")
        }
    }

    /**
     * Drops the binding reference, after which the binding getter throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        /**
         * The key stores the EBT-only flag in the fragment arguments, and updateCardsList and
         * setListenerBySplit read it.
         */
        private const val IS_ONLY_EBT = "is Only ebt card"
        /**
         * Keeping the flag in arguments lets it survive fragment recreation; the default false
         * gives the full card list.
         */
        fun newInstance(isOnlyEbt: Boolean = false): PaymentCardsFragmentRef {
            val bundle = Bundle()
            bundle.putBoolean(IS_ONLY_EBT, isOnlyEbt)
            val fragment = PaymentCardsFragmentRef()
            fragment.arguments = bundle
            return fragment
        }
    }
}
