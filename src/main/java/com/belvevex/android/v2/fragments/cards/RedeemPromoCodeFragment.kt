/*
 * Lets the user enter a promo code and redeem it against the checkout summary. The text watcher
 * keeps the redeem button enabled and tinted only while the field has text. A click on the button
 * starts a coroutine that stores the code in the cart and requests a summary from the repository.
 * On success, the code and item prices returned by the server are written back into the cart, the
 * summary is published under the PROMO result key and the screen is closed. On error, the code is
 * cleared from the cart and an error is shown under the field.
 */
package com.belvevex.android.v2.fragments.cards

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.belvevex.android.R
import com.belvevex.android.data.repository.interfaces.CheckoutRepository
import com.belvevex.android.databinding.FragmentRedeemPromoCodeBinding
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.fragments.cancelProgressDialog
import com.belvevex.android.v2.fragments.displayToolbar
import com.belvevex.android.v2.fragments.showProgressDialog
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.utils.simplify.SimpleTextWatcher
import com.belvevex.android.v3.extensions.hideSoftKeyboard
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RedeemPromoCodeFragment : Hilt_RedeemPromoCodeFragment(), View.OnClickListener {

    @Inject
    lateinit var checkoutRepository: CheckoutRepository

    private var _binding: FragmentRedeemPromoCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it while _binding is null throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!


    private val promoCodeTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(text, start, before, count)
            // Empty text disables the button and clears any error left by an earlier failed
            // redeem; non-empty text re-enables it.
            if (TextUtils.isEmpty(text)) {
                binding.redeemPromoButton.isEnabled = false
                binding.editPromoCodeLayout.error = null
                binding.redeemPromoButton.backgroundTintList =
                    resources.getColorStateList(R.color.redeemButtonDisable)
                return
            } else {
                binding.redeemPromoButton.isEnabled = true
                binding.redeemPromoButton.backgroundTintList =
                    resources.getColorStateList(R.color.redeemButtonEnable)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.redeemPromoButton -> applyCode()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRedeemPromoCodeBinding.inflate(inflater, container, false)

        return binding.redeemPromoScreen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            displayToolbar(
                promoToolbar,
                R.drawable.ic_close_migration,
                R.string.n_rewards_got_a_code_app_bar
            )
            editPromoCode.addTextChangedListener(promoCodeTextWatcher)
            // Tapping the background drops focus from the code field and hides the keyboard.
            redeemPromoScreen.setOnClickListener {
                editPromoCode.clearFocus()
                editPromoCode.hideSoftKeyboard()
            }
            redeemPromoButton.setOnClickListener(this@RedeemPromoCodeFragment)
        }
        // The inset top margin is applied to the fragment's root view
        ViewCompat.setOnApplyWindowInsetsListener(binding.promoAppBar) { _, insets ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop

            // Returns the insets marked as consumed, so they are not passed further down the view
            // hierarchy.
            insets.consumeSystemWindowInsets()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, and the binding getter fails from here on.
        _binding = null
    }

    companion object {
        /**
         * Result key listened for by the caller; the bundle carries the checkout summary under
         * "SUMMARY".
         */
        const val PROMO = "PROMO"

        fun newInstance() = RedeemPromoCodeFragment()
    }

    private fun applyCode(): Job {
        return lifecycleScope.launch {
            showProgressDialog()
            // The typed code goes into the cart first, and the summary request is then prepared
            // from the cart.
            CartManager.getCartInstance().setPromoCode(binding.editPromoCode.text.toString())
            val summaryRequest = CartManager.getCartInstance().prepareSummaryRequest()

            val checkoutResponse = checkoutRepository.getCheckoutSummary(summaryRequest)
            if (checkoutResponse is NetworkResult.Success && checkoutResponse.data != null) {

                // A non-null code returned by the server replaces the typed one in the cart.
                checkoutResponse.data.promoDetails.promoCode?.apply {
                    CartManager.getCartInstance().setPromoCode(this)
                }

                checkoutResponse.data.items?.apply {
                    CartManager.getCartInstance().updateItemsPrices(this)
                }

                // The result is set before the back press pops this fragment, so the listener
                // receives the summary.
                setFragmentResult(PROMO, Bundle().apply { putSerializable("SUMMARY", checkoutResponse.data) })
                (activity as? MainActivity)?.onBackPressedDispatcher?.onBackPressed()

                cancelProgressDialog()
            } else if (checkoutResponse is NetworkResult.Error) {
                cancelProgressDialog()
                // The rejected code is removed from the cart. The error goes through _binding?, so
                // it is skipped if the view is already gone.
                CartManager.getCartInstance().clearPromoCode()
                _binding?.editPromoCodeLayout?.error = showError()
            } else {
                cancelProgressDialog()
            }


        }
    }

    private fun showError(): String {
        return resources.getString(R.string.n_rewards_looks_like_there_was_an_issue_notification)
    }


}
