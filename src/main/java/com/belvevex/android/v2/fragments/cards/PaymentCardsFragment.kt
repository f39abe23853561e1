/*
 * Shows the payment cards held in UserStorage, with options to add or remove a card. onViewCreated
 * hides the main bottom menu and installs the toolbar as the action bar with a close icon. It also
 * sizes a status-bar spacer from the window insets and attaches a UserCardsAdapter to the list.
 * onStart and each successful deletion reload the adapter from UserStorage's shared card list. A
 * removal confirmed in the dialog sends a delete request, and on success the card is dropped from
 * that list. The add button replaces this screen with AddPaymentCardFragment.
 */
package com.belvevex.android.v2.fragments.cards

import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.adapters.UserCardsAdapter
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.fragments.showOkDialog
import com.belvevex.android.v2.fragments.cards.addcard.AddPaymentCardFragment
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Card
import com.belvevex.android.v2.rest.models.request.DeleteCardRequest
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import okhttp3.ResponseBody

@Deprecated("delete after release 2.27.0")
class PaymentCardsFragment : BaseFragment(), RVClickListener<UserCardsAdapter.CardViewModel>, View.OnClickListener {

    /**
     * Stays null until onViewCreated creates it; updateCardsList does nothing while it is null.
     */
    private var adapter: UserCardsAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_payment_cards
    }

    override fun useTitle(): Boolean {
        return true
    }

    override fun getTitle(): String {
        return getString(R.string.shopper_menu_payments)
    }

    override fun initViews(v: View) {

    }

    override fun createView(inflater: LayoutInflater?): View {
        // Inflates through a copy of the inflater themed with MaterialAppTheme, so the Material
        // views in this layout get that theme whatever the activity's theme is. No parent is
        // passed.
        return inflater!!.cloneInContext(
            ContextThemeWrapper(
                activity,
                R.style.MaterialAppTheme
            )
        ).inflate(getLayoutRes(), null)
    }

    override fun onViewCreated(v: View, state: Bundle?) {
        super.onViewCreated(v, state)
        // The menu only comes back through the toolbar navigation click below. Leaving this screen
        // any other way does not restore it.
        hideBottomMenu()
        (activity as AppCompatActivity).setSupportActionBar(v.findViewById<MaterialToolbar>(R.id.toolbar))
        showBackButton()
        v.findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.onBackPressed()
            showBottomMenu()
        }
        val ab = (activity as AppCompatActivity).supportActionBar
        ab?.setHomeAsUpIndicator(R.drawable.ic_action_bar_close)
        // Gives fakeStatusView the height of the top system inset. For example, a 24 px inset
        // gives a 24 px spacer above the content. The insets are then consumed, so child views do
        // not pad for them again.
        ViewCompat.setOnApplyWindowInsetsListener(
            v.findViewById<LinearLayout>(R.id.rootLayout)
        ) { _, insets ->
            requireView().findViewById<View>(R.id.fakeStatusView).layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    insets.systemWindowInsetTop
                )
            insets.consumeSystemWindowInsets()
        }
        v.findViewById<RecyclerView>(
            R.id.cardsView
        ).layoutManager = LinearLayoutManager(context)
        adapter = UserCardsAdapter(this)
        v.findViewById<RecyclerView>(
            R.id.cardsView
        ).adapter = adapter
        v.findViewById<MaterialButton>(R.id.addNewCardButton).setOnClickListener(this)
    }

    /**
     * Reads the shared list fresh each time, so removals made through UserStorage show up on the
     * next call.
     */
    fun updateCardsList() {
        if (adapter != null) {
            val userCards: List<Card> = UserStorage.getInstance().userCards
            adapter!!.setData(userCards, resources)
        }
    }

    private fun hideBottomMenu() {
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            mainActivity.hideBottomMenu()
        }
    }

    private fun showBottomMenu() {
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            mainActivity.showBottomMenu()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the add-card button is registered with this listener, and clicks from any other
            // id are ignored.
            R.id.addNewCardButton -> simpleReplaceFragment(
                R.id.fragment_container,
                AddPaymentCardFragment.newInstance(),
                true
            )
        }
    }

    override fun onCellClick(item: UserCardsAdapter.CardViewModel?, target: Int) {
        when (target) {
            // Only target 2 opens the remove-card confirmation, and every other target does
            // nothing. The item's cardId is captured for use when the dialog is confirmed.
            2 -> showOkDialog(getString(R.string.card_remove_title),
                null,
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        deleteCard(item?.cardId)
                    }
                    dialog.dismiss()
                },
                false)
            else -> {}
        }
    }

    private fun deleteCard(cardId: String?) {
        // Matches the card by id in UserStorage. A null cardId or an id with no match sends no
        // request.
        val selectedCard: Card? = UserStorage.getInstance().userCards.firstOrNull { card ->
            card.id == cardId
        }
        selectedCard?.let {
            // The request is built from the stored card's user id, Stripe customer id and Stripe
            // card id, and is sent through the base class's enqueue.
            enqueue(
                client.deletePaymentCard(
                    DeleteCardRequest(
                        selectedCard.ffUserId,
                        selectedCard.stripeCustomerId,
                        selectedCard.stripeCardId
                    )
                ),
                object : RestFactory.CallbackResponse<ResponseBody>() {
                    override fun result(data: ResponseBody?) {
                        // The local list is changed only after the server call succeeds. The
                        // adapter is then rebuilt from it, and cancelDialog is called.
                        UserStorage.getInstance().userCards.remove(selectedCard)
                        updateCardsList()
                        cancelDialog()
                    }
                })
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloads the list on every start, so it reflects UserStorage at the time the fragment
        // becomes visible.
        updateCardsList()
    }

    companion object {

        fun newInstance(): PaymentCardsFragment {
            return PaymentCardsFragment()
        }
    }
}
