/*
 * Shows the user's loyalty cards in a list and passes their actions to a LoyaltyCardsViewModel.
 * onViewCreated sets up the list and the add button. onActivityCreated then gets the view model,
 * gives it a navigation object and subscribes to its live data, which fills the adapter, animates
 * removals, toggles a progress dialog and shows errors. onStart asks the view model to start its
 * work, and card removal goes through a confirmation dialog first.
 */
package com.belvevex.android.v3.shopper.fragments.loyalty

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.v3.extensions.nonNullObserve
import com.belvevex.android.v3.helpers.NoNetworkHelper
import com.belvevex.android.v3.models.LoyaltyCard
import com.belvevex.android.v3.shopper.adapters.LoyaltyCardsAdapter
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2
import com.belvevex.android.v3.shopper.navigations.LoyaltyNavigation
import com.belvevex.android.v3.shopper.viewmodels.loyalty.LoyaltyCardsViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class LoyaltyCardsFragment : BaseFragmentV2(), RVClickListener<LoyaltyCard>, View.OnClickListener {

    /**
     * Built with this fragment as its listener, so row taps come back through onCellClick.
     */
    private val cardsAdapter = LoyaltyCardsAdapter(this)
    /**
     * Keeps the open confirmation dialog so that a second delete request closes it before showing
     * a new one.
     */
    private var removeCardAlertDialog: AlertDialog? = null
    /**
     * Null until onActivityCreated, so earlier calls through ?. do nothing.
     */
    var viewModel: LoyaltyCardsViewModel? = null

    override fun getLayoutRes(): Int = R.layout.fragment_loyalty_cards

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCardsView()
        requireView().findViewById<MaterialButton>(R.id.addCardButton).setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so viewLifecycleOwner is available for the subscriptions.
        initViewModel()
    }

    private fun initCardsView() {
        requireView().findViewById<RecyclerView>(R.id.cardsView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.cardsView).adapter = cardsAdapter
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LoyaltyCardsViewModel::class.java)
        viewModel?.setNavigation(LoyaltyNavigation(requireActivity()))
        subscribeToModel()
    }

    private fun subscribeToModel() {
        // Each observer is bound to the view lifecycle, so updates stop when the view is
        // destroyed.
        viewModel?.getCardsLiveData()?.observe(viewLifecycleOwner, Observer {
            cardsAdapter.setNewItems(it)
        })
        viewModel?.getRemoveCardLiveEvent()?.observe(viewLifecycleOwner, Observer {
            cardsAdapter.removeItemAnimated(it)
        })
        viewModel?.getProgressLiveData()?.observe(viewLifecycleOwner, Observer {
            if (it) {
                showProgressDialog()
            } else {
                cancelProgressDialog()
            }
        })
        viewModel?.errorLiveData?.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })
        // Without network, show a dialog that lets the user retry the failed request
        viewModel?.noNetworkLiveData?.nonNullObserve(viewLifecycleOwner) { handler ->
            NoNetworkHelper().showDialog(requireActivity(), {
                // The handler from the event is passed back so the view model can repeat that
                // request.
                viewModel?.onRetryClicked(handler)
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart comes after onActivityCreated, so the view model is set by this point.
        viewModel?.onViewStarted()
    }

    override fun onCellClick(item: LoyaltyCard?, target: Int) {
        item?.let {
            // Target 1 only shows a toast, and 2 asks before deleting. A null item or any other
            // target is ignored.
            when (target) {
                1 -> {
                    Toast.makeText(context, "open card details", Toast.LENGTH_SHORT).show()
                }
                2 -> {
                    showDeleteConfirmation(it)
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.addCardButton -> viewModel?.onAddAnotherCardClicked()
        }
    }

    private fun showDeleteConfirmation(card: LoyaltyCard) {
        removeCardAlertDialog?.let {
            it.dismiss()
        }
        // Avoids requireContext throwing when the fragment is detached.
        if (context == null) return
        // Yes sends the card to the view model. The list only changes when the remove-card event
        // comes back. No just closes the dialog.
        removeCardAlertDialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.loyalty_remove_loyalty_card))
                .setMessage(getString(R.string.loyalty_card_will_be_removed_from_loyalty, card.cardTypeName))
                .setPositiveButton(R.string.common_yes) { _, _ ->
                    viewModel?.onConfirmRemoveCard(card)
                }
                .setNegativeButton(R.string.common_no, null)
                .create()
        removeCardAlertDialog?.show()
    }

}
