/*
 * Lets the user type a code and redeem it. The text watcher enables the redeem button only while
 * the field has text. The button's click reaches applyCode through onClick, and applyCode posts
 * the field's text and then shows either a status dialog or an error under the field.
 * onViewCreated wires the toolbar, the listeners and the status-bar padding, and later view
 * lookups go through requireView, so they assume the view still exists.
 */
package com.belvevex.android.v3.shopper.fragments.redeem

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.belvevex.android.R
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.dialogs.RedeemStatusDialog
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.rest.models.response.RedeemCodeData
import com.belvevex.android.v2.rest.models.response.RedeemResponse
import com.belvevex.android.v2.utils.simplify.SimpleTextWatcher
import com.belvevex.android.v3.extensions.hideSoftKeyboard
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zendesk.util.StringUtils

class RedeemCodeFragment : BaseFragment(), View.OnClickListener{

    override fun getLayoutRes() = R.layout.fragment_redeem_code

    override fun initViews(view: View) {
    }

    override fun useTitle(): Boolean  = true

    override fun getTitle() = resources.getString(R.string.n_rewards_got_a_code_app_bar)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(view.findViewById(R.id.toolbar_view))
        showBackButton()
        // Because of the safe cast, a tap does nothing when the host activity is not a
        // MainActivity.
        view.findViewById<MaterialToolbar>(R.id.toolbar_view).setNavigationOnClickListener { (activity as? MainActivity)?.onBackPressed() }
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_migration)

        // The redeem button's enabled state and tint follow whether this field is empty.
        view.findViewById<TextInputEditText>(R.id.edit_text_code)?.addTextChangedListener(firstNameTextWatcher)

        // Tapping the screen background drops focus from the code field and hides the keyboard.
        view.findViewById<RelativeLayout>(R.id.redeemScreen).setOnClickListener {
            view.findViewById<TextInputEditText>(R.id.edit_text_code).clearFocus()
            view.findViewById<TextInputEditText>(R.id.edit_text_code).hideSoftKeyboard()
        }

        view.findViewById<Button>(R.id.redeemButton).setOnClickListener(this)

        // Pads the app bar by the top system inset so the toolbar sits below the status bar, then
        // consumes the insets so they are not applied again further down.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            val topMargin = windowInsets.systemWindowInsetTop
            val appBarLayout = view.findViewById<AppBarLayout>(R.id.top_view_2)
            appBarLayout.setPadding(0,topMargin,0,0)
            windowInsets.consumeSystemWindowInsets()
        }
    }

    /**
     * mView is only checked for null, and the code itself is always read through requireView.
     * enqueue receives a callback whose result or onFailure updates the screen.
     */
    fun applyCode(mView: View? = view){
        if(mView != null) {
            enqueue(
                client.redeemCode(RedeemCodeData(requireView().findViewById<TextInputEditText>(R.id.edit_text_code).text.toString())),
                object : RestFactory.CallbackResponse<BaseResponse<RedeemResponse?>?>() {
                    override fun result(data: BaseResponse<RedeemResponse?>?) {
                        cancelDialog()
                        // Any response whose error text counts as empty is treated as success. The
                        // program amounts are divided by 100 for the dialog, so a
                        // referee_payout_amount of 500 shows 5 and a trigger_amount of 1000 shows
                        // 10. Without a program the dialog gets 5 and 10.
                        if (StringUtils.isEmpty(data?.error)) {
                            // SUCCESS PART
                            RedeemStatusDialog.newInstance(
                                data?.success?.program?.let { it.referee_payout_amount / 100 }
                                    ?: 5, data?.success?.program?.let { it.trigger_amount / 100 }
                                    ?: 10).show(childFragmentManager,
                                null
                            )
                            // SUCCESS PART
                        } else {
                            // The same message is shown for a server-side error and, in onFailure,
                            // for a failed request.
                            requireView().findViewById<TextInputLayout>(R.id.edit_text_code_l).error =
                                showError()
                        }
                    }

                    override fun onFailure() {
                        requireView().findViewById<TextInputLayout>(R.id.edit_text_code_l).error =
                            showError()
                    }
                })
        }
    }

    private fun showError(): String {
        return resources.getString(R.string.n_rewards_looks_like_there_was_an_issue_notification)
    }

    /**
     * Attached to edit_text_code in onViewCreated, it runs on every edit and calls requireView, so
     * the fragment's view must exist while it runs.
     */
    private val firstNameTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            super.onTextChanged(s, start, before, count)
            // TextUtils.isEmpty is true for both null and zero-length text. Clearing the layout
            // error here removes a stale failure message once the field is emptied.
            if (TextUtils.isEmpty(s)) {
                requireView().findViewById<Button>(R.id.redeemButton).isEnabled = false
                requireView().findViewById<TextInputLayout>(R.id.edit_text_code_l).error = null
                requireView().findViewById<Button>(R.id.redeemButton).backgroundTintList =
                    resources.getColorStateList(R.color.redeemButtonDisable)
            }else{
                requireView().findViewById<Button>(R.id.redeemButton).isEnabled = true
                requireView().findViewById<Button>(R.id.redeemButton).backgroundTintList =
                    resources.getColorStateList(R.color.redeemButtonEnable)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the redeem button is routed here; other ids are ignored.
            R.id.redeemButton -> applyCode(v)
        }
    }

    companion object {
        fun newInstance(): RedeemCodeFragment {
            return RedeemCodeFragment()
        }
    }
}
