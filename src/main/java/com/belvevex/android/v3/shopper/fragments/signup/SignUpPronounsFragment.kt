/*
 * Runs a sign-up screen where the user picks pronouns from a radio group, optionally types custom
 * pronouns, and passes each change to SignUpPronounsViewModel. Each radio button carries its
 * PronounsType as a view tag; checking a button, typing, and onStart all read the checked tag plus
 * the edit text and call onPronounsSelected, while the create-account button sends the same pair
 * to onNextClicked. The view model answers through LiveData observed in subscribeToModel: it shows
 * or hides the custom field, enables the button, toggles a progress dialog, shows toasts and
 * finishes the activity.
 */
package com.belvevex.android.v3.shopper.fragments.signup

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belvevex.android.R
import com.belvevex.android.v2.views.manager.ToolbarManager
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2
import com.belvevex.android.v3.shopper.navigations.SignUpNavigation
import com.belvevex.android.v3.shopper.viewmodels.signup.SignUpPronounsViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class SignUpPronounsFragment : BaseFragmentV2(), RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, TextWatcher {


    /**
     * Stays null until onActivityCreated, and every use goes through ?., so input arriving before
     * then reaches no view model.
     */
    private var viewModel: SignUpPronounsViewModel? = null

    private val toolbarManager = ToolbarManager()

    // Consumes the native back press so it does nothing on this screen.
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    override fun getLayoutRes() = R.layout.fragment_sign_up_pronouns

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment gets no onCreateOptionsMenu callback, and the skip menu
        // would never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items added by the activity or other fragments, so only the skip
        // menu is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_skip, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The skip item is not handled here; every selection falls through to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)
        // Handle native back button.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

            // These tags are how the fragment turns the checked button into a PronounsType;
            // onCheckedChanged casts the tag without checking, so every button in the group needs
            // one.
            requireView().findViewById<RadioButton>(R.id.themPronounsRadioButton).tag=
             SignUpPronounsViewModel.PronounsType.THEY_THEM_THEIRS

            requireView().findViewById<RadioButton>(R.id.shePronounsRadioButton).tag=
                SignUpPronounsViewModel.PronounsType.SHE_HER_HERS

            requireView().findViewById<RadioButton>(R.id.hePronounsRadioButton).tag=
                SignUpPronounsViewModel.PronounsType.HE_HIM_HIS

            requireView().findViewById<RadioButton>(R.id.notSayPronounsRadioButton).tag=
                SignUpPronounsViewModel.PronounsType.NOT_SAY

            requireView().findViewById<RadioButton>(R.id.otherPronounsRadioButton).tag=
                SignUpPronounsViewModel.PronounsType.OTHER


        requireView().findViewById<RadioGroup>(
            R.id.pronounsTypeRadioGroup)?.apply {
            setOnCheckedChangeListener(this@SignUpPronounsFragment)
         }
        requireView().findViewById<MaterialButton>(R.id.createAccount)
            ?.setOnClickListener(this@SignUpPronounsFragment)
        // LinkMovementMethod makes the URLSpan built by getStyledSubtitleString respond to taps.
        requireView().findViewById<TextView>(R.id.subtitleView).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.subtitleView).text = getStyledSubtitleString()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The provider ties the view model to this fragment, so it outlives configuration changes
        // while the fragment stays.
        viewModel = ViewModelProviders.of(this).get(SignUpPronounsViewModel::class.java)
        viewModel?.run {
            setNavigationController(SignUpNavigation(requireActivity()))
        }
        // Observers use viewLifecycleOwner, which exists here because onViewCreated has already
        // run.
        subscribeToModel()
    }

    override fun onStart() {
        super.onStart()

        // Sends the current selection and text once, so the view model can work out field
        // visibility and button state again after a restart.
        viewModel?.onPronounsSelected(getPronounsTypeSelected(requireView()),requireView().findViewById<TextInputEditText>(R.id.pronounsEditText).text.toString())
        // The watcher is added after that push and removed in onStop, so restarts never stack
        // duplicate listeners.
        requireView().findViewById<TextInputEditText>(R.id.pronounsEditText).addTextChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<TextInputEditText>(R.id.pronounsEditText).removeTextChangedListener(this)
    }

    private fun initToolbar(view: View) {
        toolbarManager.initMaterialToolbar(view.findViewById(R.id.toolbar), activity as AppCompatActivity)
        // Together with the empty back callback, this leaves the toolbar with no way back.
        toolbarManager.hideHomeButton(activity as AppCompatActivity)
    }

    private fun subscribeToModel() {
        viewModel?.getPronounsEditVisibleLiveData()?.observe(
                viewLifecycleOwner,
                Observer { isVisible ->
                    if (isVisible) {
                        showOtherEditView()
                    } else {
                        hideOtherEditView()
                        // Clearing the text when the field hides means later calls send an empty
                        // string; if the watcher is attached, this also fires onTextChanged with
                        // an empty string.
                        requireView().findViewById<TextInputEditText>(R.id.pronounsEditText)?.setText("")
                    }
                }
        )

        viewModel?.getNextEnabledLiveData()?.observe(
                viewLifecycleOwner,
                Observer { isEnabled ->
                    requireView().findViewById<MaterialButton>(R.id.createAccount)?.apply {
                        // The button's enabled state comes only from the view model, never from
                        // local checks.
                        this.isEnabled = isEnabled
                    }
                }
        )

        viewModel?.getProgressLiveData()?.observe(
                viewLifecycleOwner,
                Observer { inProgress ->
                    if (inProgress) {
                        showProgressDialog()
                    } else {
                        cancelProgressDialog()
                    }
                }
        )

        viewModel?.getMessageLiveEvent()?.observe(
                viewLifecycleOwner,
                Observer { message ->
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
        )

        viewModel?.getSignUpCloseLiveEvent()?.observe(
                viewLifecycleOwner,
                Observer {
                    // Only a true value closes the activity; false is ignored.
                    if (it) {
                        activity?.finish()
                    }
                }
        )
    }

    private fun showOtherEditView() {
        requireView().findViewById<TextInputLayout>(R.id.otherPronounsEditView)?.apply {
            // GONE below removes the field from layout entirely, while VISIBLE restores it.
            visibility = View.VISIBLE
        }
    }

    private fun hideOtherEditView() {
        requireView().findViewById<TextInputLayout>(R.id.otherPronounsEditView)?.apply {
            visibility = View.GONE
        }
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Reads the type from the newly checked button's tag and pairs it with whatever custom
        // text is currently typed.
        viewModel?.onPronounsSelected(
                radioGroup.findViewById<RadioButton>(checkedId).tag as SignUpPronounsViewModel.PronounsType,
                requireView().findViewById<TextInputEditText>(R.id.pronounsEditText).text.toString()
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.createAccount -> {
                onNextClicked()
            }
        }
    }

    private fun getStyledSubtitleString(): SpannableString {
        val privacyPolicyKeyword  = getString(R.string.common_privacy_policy_key_word)
        val spannableString = SpannableString(getString(
            R.string.signup_please_visit_our_privacy_policy))
        // The keyword must occur in the subtitle, since indexOf gives -1 otherwise. For example,
        // keyword "Privacy Policy" in "Please visit our Privacy Policy" is found at 17, so the
        // span covers 17 to 31.
        val privacyPolicyKeywordIndex = spannableString.indexOf(privacyPolicyKeyword )

        // Set the link
        spannableString.setSpan(
            URLSpan(getString(R.string.registration_privacy_policy)),
            privacyPolicyKeywordIndex,
            privacyPolicyKeywordIndex  + privacyPolicyKeyword .length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    private fun onNextClicked() {
        val radioButton =
            requireView().findViewById<RadioGroup>(R.id.pronounsTypeRadioGroup).findViewById<RadioButton>(requireView().findViewById<RadioGroup>(
                    R.id.pronounsTypeRadioGroup).checkedRadioButtonId)
        // Sends the same type-and-text pair used by onPronounsSelected, so the view model decides
        // what happens next.
        viewModel?.onNextClicked(getPronounsTypeSelected(requireView()),requireView().findViewById<TextInputEditText>(R.id.pronounsEditText).text.toString())
    }

    /**
     * Returns the PronounsType tag of the checked button, or null. With nothing checked,
     * RadioGroup reports -1, not 0, so that case takes the else branch, where findViewById(-1)
     * finds no view and the tag check yields null.
     */
    private fun getPronounsTypeSelected(view: View?): SignUpPronounsViewModel.PronounsType? {
        return if (view == null ||  requireView().findViewById<RadioGroup>(
                R.id.pronounsTypeRadioGroup).checkedRadioButtonId == 0) {
            null
        } else {
            val radioButton =
                view.findViewById<RadioButton>(requireView().findViewById<RadioGroup>(R.id.pronounsTypeRadioGroup).checkedRadioButtonId)
            // The is-check also turns a button without a PronounsType tag into null instead of a
            // cast failure.
            if (radioButton?.tag is SignUpPronounsViewModel.PronounsType) {
                radioButton.getTag() as SignUpPronounsViewModel.PronounsType
            } else null
        }
    }

    // on custom pronouns edit view text change
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each keystroke reports the current radio type together with the new text.
        viewModel?.onPronounsSelected( getPronounsTypeSelected(requireView()),s.toString())
    }

    /**
     * Left empty because only onTextChanged is needed, but TextWatcher requires all three methods.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

}
