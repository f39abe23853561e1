/*
 * Registration screen acting as the view side of a presenter pair. onCreate builds a
 * RegistrationPresenter over a RegistrationRepository, and clicks on create or close are forwarded
 * to that presenter. The presenter answers through the RegistrationView methods: it shows dialogs
 * or toasts, toggles the short-password hint, or moves on to MainActivity. A text watcher on the
 * password field is attached only after a failed length check and removed once the presenter sees
 * a long enough password.
 */
package com.belvevex.android.v2.fragments.auth.registration

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.belvevex.android.R
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.request.RegistrationRequest
import com.belvevex.android.v2.utils.LeanplumAnalytics
import com.belvevex.android.v2.utils.simplify.SimpleTextWatcher

import java.io.Serializable

class CreateNewAccountFragment : BaseFragment(), View.OnClickListener,
  RegistrationContract.RegistrationView {

    /**
     * Assigned in onCreate. Any click or text change that reaches this class before then would
     * throw, because the lateinit property is still uninitialised.
     */
    private lateinit var registrationPresenter: RegistrationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! on context throws if the fragment has no context at this point.
        registrationPresenter = RegistrationPresenter(this, RegistrationRepository(context!!))
    }

    override fun getLayoutRes(): Int = R.layout.fragment_create_new_account

    override fun initViews(view: View) {

        view.findViewById<TextView>(R.id.createNewAccount).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.close).setOnClickListener(this)
        // LinkMovementMethod lets the URLSpan inside the checkbox label respond to taps. Without
        // it, tapping the link text would not open the URL.
        view.findViewById<CheckBox>(R.id.termsCheckBox).movementMethod =
          LinkMovementMethod.getInstance()
        view.findViewById<CheckBox>(R.id.termsCheckBox).text = getStyledTermsString()
    }

    private fun getStyledTermsString(): SpannableString {
        val substring = getString(R.string.registration_terms_substring)
        val spannable = SpannableString(getString(R.string.registration_terms_msg))
        val startOfSpan = spannable.indexOf(substring)
        spannable.setSpan(
          URLSpan(getString(R.string.registration_terms_url)),
          startOfSpan,
          startOfSpan + substring.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Only the close and create views are handled; clicks from any other id are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.close -> {
                registrationPresenter.close()
            }
            R.id.createNewAccount -> {
                createNewAccount()
            }
        }
    }

    private fun createNewAccount() {
        // Each field is read at the moment of the click. The marketing checkbox is passed as the
        // text "true" or "false", while the terms state stays a Boolean.
        val registrationData = RegistrationRequest.createRequest(
          view!!.findViewById<EditText>(R.id.firstName).text.toString(),
          view!!.findViewById<EditText>(R.id.secondName).text.toString(),
          view!!.findViewById<EditText>(R.id.email).text.toString(),
          view!!.findViewById<EditText>(R.id.passwordEditText).text.toString(),
          view!!.findViewById<CheckBox>(R.id.marketingCheckBox).isChecked.toString(),
          view!!.findViewById<CheckBox>(R.id.termsCheckBox).isChecked
        )
        // The presenter validates the data first and sends the request only when every check
        // passes.
        registrationPresenter.registration(registrationData)
    }

    private fun prepareIntentForMainController(): Intent =
      Intent(context, MainActivity::class.java)

    override fun showToast(message: String) {
        showToastMessage(message)
    }

    /**
     * Resolves the provider's resources against the fragment context. getMessage returns the title
     * first and the message second.
     */
    override fun showDialog(messagesProvider: RegistrationMessagesProvider) {
        val dialogMessage = messagesProvider.getMessage(context!!)
        showOkDialog(dialogMessage.first, dialogMessage.second)
    }

    /**
     * The presenter saves the new user before calling this, so UserStorage already holds that user
     * when analytics reads it. Finishing the activity after starting MainActivity keeps the back
     * button from returning to registration.
     */
    override fun showMainScreenUI() {
        context?.let { context ->
            val user = UserStorage.getInstance(context).userData
            LeanplumAnalytics.userRegistrationTrack(user, context.applicationContext)
        }
        startActivity(prepareIntentForMainController())
        activity?.finish()
    }

    override fun closeView() {
        baseActivity.onBackPressed()
    }

    /**
     * A single instance is kept so that removeTextChangedListener detaches the same object that
     * addTextChangedListener attached.
     */
    private val passwordTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(password: Editable?) {
            registrationPresenter.validatePassword(password.toString())
        }
    }

    /**
     * Called with true after a too-short password is submitted, and with false once
     * validatePassword sees enough characters.
     */
    override fun shouldListenPasswordInput(isListen: Boolean) {
        if (isListen) {
            view!!.findViewById<EditText>(R.id.passwordEditText).addTextChangedListener(
              passwordTextWatcher
            )
        } else {
            view!!.findViewById<EditText>(R.id.passwordEditText).removeTextChangedListener(
              passwordTextWatcher
            )
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hint's space in the layout, so the form does not shift
     * when the hint toggles.
     */
    override fun shouldShortPasswordViewBeVisible(isVisible: Boolean) {
        view!!.findViewById<TextView>(R.id.shortPasswordTextView).visibility =
          if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /**
         * Stores the given value in the arguments under the key part_registration_data.
         */
        fun newInstance(serializable: Serializable): CreateNewAccountFragment {
            val bundle = Bundle()
            bundle.putSerializable("part_registration_data", serializable)
            return CreateNewAccountFragment().apply { arguments = bundle }
        }

        fun newInstance(): CreateNewAccountFragment = CreateNewAccountFragment()
    }
}
