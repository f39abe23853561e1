/*
 * Lets the user choose a default payment card and then continue to checkout confirmation. On start
 * it shows the cached cards, minus those with brand "EBT", or fetches from the server when that
 * list is empty. Row clicks either make a card the default or ask to delete it, and the select
 * button continues with the default card if it has not expired. Every change goes to the
 * repository first and then to the list held in selectCardModel, which updateCardsUI pushes to the
 * adapter. The binding and adapter are cleared when the view is destroyed, so coroutine code
 * reaches them only through null-safe access.
 */
package com.belvevex.android.v2.fragments.cards

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.databinding.FragmentSelectCardBinding
import com.belvevex.android.v2.adapters.SelectCardsAdapter
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.cancelProgressDialog
import com.belvevex.android.v2.fragments.displayToolbar
import com.belvevex.android.v2.fragments.showProgressDialog
import com.belvevex.android.v2.fragments.cards.addcard.AddPaymentCardFragment
import com.belvevex.android.v2.fragments.cards.checkout.ui.CheckoutConfirmationFragment
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import com.belvevex.android.v2.rest.models.Card
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectCardFragment : Hilt_SelectCardFragment(), RVClickListener<SelectCardsAdapter.CardViewModel>,
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the current card list, scoped to this fragment through viewModels(), so the list is
     * kept across recreation of the view.
     */
    private val selectCardModel: SelectCardModel by viewModels()

    private var _binding: FragmentSelectCardBinding? = null

    /**
     * Throws after onDestroyView. Code that can finish after the view is gone uses _binding?
     * instead.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var cardsDataRepository: PaymentCardsDataRepository

    @Inject
    lateinit var featureStatusProvider: FeatureStatusProvider

    /**
     * A new adapter is built in applyAdapter for each view and dropped in onDestroyView.
     * updateCardsUI calls it null-safely.
     */
    private var adapter: SelectCardsAdapter? = null

    override fun onCellClick(item: SelectCardsAdapter.CardViewModel, target: Int) {
        // Only target 1 sets the default. Any other target value, 0 for example, opens the delete
        // confirmation.
        if (target == 1) {
            lifecycleScope.launch(Dispatchers.Main) {
                showProgressDialog()
                try {
                    // The server call comes first, so the local default changes only if it
                    // succeeds. A failure leaves the list as it was and shows the exception
                    // message.
                    cardsDataRepository.setDefaultCreditCard(item.cardId)
                    selectCardModel.setDefault(item.cardId)
                    updateCardsUI(selectCardModel.creditCards)
                } catch (e: Throwable) {
                    Toast.makeText(requireActivity(), e.message, Toast.LENGTH_SHORT).show()
                }
                // Placed after the try/catch so the progress dialog closes on success and on
                // failure alike.
                cancelProgressDialog()
            }
        } else { // delete
            // Deletion happens only on OK. The dialog has no negative button, and dismissing it
            // does nothing.
            MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), R.style.MaterialAppTheme))
                .setTitle(R.string.card_remove_title)
                .setPositiveButton(getString(R.string.common_OK)) { dialog, _ ->
                    deleteCard(item.cardId)
                    dialog.dismiss()
                }
                .setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.shape_dialog_with_corners
                    )
                )
                .setOnDismissListener { }
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through a themed clone of the inflater, so the layout uses MaterialAppTheme
        // whatever the host activity's theme is.
        val builder = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.MaterialAppTheme))
        _binding = FragmentSelectCardBinding.inflate(builder, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)

        displayToolbar(
            binding.toolbar,
            R.drawable.ic_action_bar_close,
            R.string.card_selection_title
        )

        // Sizes the placeholder view to the top system inset. The insets are then consumed, so the
        // rest of the layout does not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, insets ->
            binding.fakeStatusView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                insets.systemWindowInsetTop
            )
            insets.consumeSystemWindowInsets()
        }

        applyAdapter()

        binding.addCard.setOnClickListener(this)
        binding.selectCard.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from AddPaymentCardFragment re-reads the cache. Only
        // this cached path drops EBT cards, while server results are shown as returned.
        val cardArray = cardsDataRepository.getCachedCardArray().filter {
            it.cardBrand != "EBT"
        }
        // A cache that is empty, or that held only EBT cards, falls back to a network fetch.
        if (cardArray.isNotEmpty()) {
            selectCardModel.creditCards = cardArray
            updateCardsUI(cardArray)
        } else {
            getCardsFromServer()
        }
    }

    fun applyAdapter() {
            adapter = SelectCardsAdapter(this)
            val layoutManager = LinearLayoutManager(context)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
    }

    private fun deleteCard(id: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // An id that is not in the list ends the coroutine silently, with no server call.
                val card = selectCardModel.creditCards.find { it.id == id } ?: return@launch
                cardsDataRepository.deleteCreditCard(card)
                // The card is removed locally only after the repository delete returns without
                // throwing.
                selectCardModel.creditCards = selectCardModel
                    .creditCards
                    .filter { it != card }
                updateCardsUI(selectCardModel.creditCards.filter { it.id != id })
            } catch (e: Throwable) {
                Toast.makeText(requireActivity(), e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onRefreshStarted() {
        getCardsFromServer()
    }

    override fun onClick(view: View) {
        // Handles the two buttons registered in onViewCreated. Any other view id is ignored.
        when (view.id) {
            R.id.addCard -> {
                FragmentUtils.simpleReplaceFragment(
                    R.id.fragmentContainer, AddPaymentCardFragment.newInstance(),
                    parentFragmentManager, true
                )
            }
            R.id.selectCard -> {
                onSelectCard()
            }
            else -> {}
        }
    }

    private fun onSelectCard() {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // With no default card nothing happens. An expired default also does nothing
                // below, and updateCardsUI normally keeps the button disabled in that case.
                val activeCard = selectCardModel
                    .creditCards
                    .firstOrNull { it.default }
                    ?: return@launch
                if (!activeCard.isCardExpired()) {
                    // If a confirmation screen is already on the back stack, it is notified
                    // through the "On Select Card" result, with an empty bundle, and this screen
                    // is popped. Otherwise a new confirmation screen is opened.
                    if (parentFragmentManager.findFragmentByTag("CheckoutConfirmationFragment")
                        != null) {
                        setFragmentResult("On Select Card", bundleOf())
                        activity?.onBackPressed()
                    } else {
                        // Relies on the arguments set by newInstance. A missing key makes the cast
                        // throw, and the catch below shows that as a toast.
                        val store = requireArguments().getSerializable(STORE) as Store
                        val summary = requireArguments().getSerializable(SUMMARY) as CheckoutSummary
                        FragmentUtils.simpleReplaceFragment(
                            R.id.fragmentContainer,
                            CheckoutConfirmationFragment.newInstance(
                                store, summary
                            ), requireFragmentManager(), true
                        )
                    }
                }
            } catch (e: Throwable) {
                Toast.makeText(requireActivity(), e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun getCardsFromServer() {
        lifecycleScope.launch(Dispatchers.Main) {
            showProgressDialog()
            try {
                val cards = cardsDataRepository.getCreditCards()
                selectCardModel.creditCards = cards
                updateCardsUI(cards)
            } catch (e: Throwable) {
                Toast.makeText(requireActivity(), e.message, Toast.LENGTH_SHORT).show()
            }
            // The network call can outlast the view, so the refresh indicator is reset only when a
            // binding still exists.
            _binding?.let {
                if (it.swipeRefreshLayout.isRefreshing) {
                    it.swipeRefreshLayout.isRefreshing = false
                }
            }
            cancelProgressDialog()
        }
    }

    private fun updateCardsUI(cards: List<Card>) {
        adapter?.updateData(resources, cards)
        _binding?.selectCard?.let { selectCardBtn ->
            val activeCard = cards
                .firstOrNull { it.default && !it.isCardExpired() }
            selectCardBtn.isEnabled = activeCard != null
        }
    }

    override fun onRefresh() {
        // The refreshing flag is set here and cleared at the end of getCardsFromServer, whether
        // the fetch succeeded or failed.
        binding.swipeRefreshLayout.isRefreshing = true
        onRefreshStarted()
    }

    companion object {
        private const val STORE = "STORE"
        private const val SUMMARY = "SUMMARY"

        fun newInstance(
            store: Store,
            summary: CheckoutSummary,
            baseBundle: Bundle? = null
        ): SelectCardFragment {
            val fragment = SelectCardFragment()
            val bundle = Bundle()
            // baseBundle is copied in first, so the STORE and SUMMARY entries overwrite any keys
            // with the same names.
            baseBundle?.let { bundle.putAll(it) }
            bundle.putSerializable(STORE, store)
            bundle.putSerializable(SUMMARY, summary)
            fragment.arguments = bundle
            return fragment
        }
    }
}
