/*
 * Collects an optional birth date during sign-up and forwards it to SignUpBirthdayViewModel, which
 * holds the state and drives navigation. Taps on the date field open a MaterialDatePicker whose
 * end is capped at the current time. The chosen date goes back to the view model as milliseconds.
 * Five LiveData streams flow back from the view model to update the field, the button, a progress
 * dialog, error toasts and closing the activity. The view model and its observers are set up in
 * onActivityCreated, after onViewCreated has found the views and built the picker.
 */
package com.belvevex.android.v3.shopper.fragments.signup

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.belvevex.android.R
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.views.manager.ToolbarManager
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2
import com.belvevex.android.v3.shopper.models.DateValidatorPointBackward
import com.belvevex.android.v3.shopper.navigations.SignUpNavigation
import com.belvevex.android.v3.shopper.viewmodels.signup.SignUpBirthdayViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.textfield.TextInputEditText

class SignUpBirthdayFragment : BaseFragmentV2(), View.OnClickListener,
        MaterialPickerOnPositiveButtonClickListener<Long> {

    /**
     * Stays null until onActivityCreated, so the safe calls below do nothing for menu or click
     * events that come earlier.
     */
    private var viewModel: SignUpBirthdayViewModel? = null
    /**
     * Set in onViewCreated; onStart and onClick read it, so they rely on the view having been
     * created first.
     */
    private lateinit var datePicker: MaterialDatePicker<Long>
    private val toolbarManager = ToolbarManager()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_sign_up_birthday
    }

    /**
     * An enabled callback with an empty body takes each back press while the view lifecycle is
     * active, so system back does nothing on this screen.
     */
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first leaves only the skip item, whatever the host activity or other fragments
        // added before.
        menu.clear()
        inflater.inflate(R.menu.menu_skip, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.skipItem -> {
                viewModel?.onSkipClicked()
            }
        }

        // The superclass result is returned even after the skip item is handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not added twice when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        requireView().findViewById<TextInputEditText>(R.id.birthdayEditView).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.createAccountButton).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.subtitleView).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.subtitleView).text = getStyledSubtitleString()
        val builder =
                MaterialDatePicker.Builder.datePicker()
        val constraintsBuilderRange =
                CalendarConstraints.Builder()
        // setEnd takes epoch milliseconds, so the calendar cannot page past the month that holds
        // the current time.
        constraintsBuilderRange.setEnd(System.currentTimeMillis())
        constraintsBuilderRange.setValidator(DateValidatorPointBackward())
        builder.setCalendarConstraints(constraintsBuilderRange.build())
        // After a configuration change, the dialog shown earlier is restored under this tag.
        // Reusing it lets onStart attach the listener to the dialog the user actually sees,
        // instead of to a new picker that was never shown.
        @Suppress("UNCHECKED_CAST")
        datePicker = (parentFragmentManager.findFragmentByTag("MaterialDatePicker") as? MaterialDatePicker<Long>)
                ?: builder.build()
    }

    private fun initToolbar(view: View) {
        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
        toolbarManager.initMaterialToolbar(toolbar, activity as AppCompatActivity)
        toolbarManager.hideHomeButton(activity as AppCompatActivity)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same view model instance, and the date it holds, outlive
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(SignUpBirthdayViewModel::class.java)
        viewModel?.setNavigationController(SignUpNavigation(requireActivity()))
        // Must follow the assignment above, since every observer reaches the view model through
        // the nullable field.
        subscribeToModel()
    }

    override fun onStart() {
        super.onStart()
        // Added here and removed in onStop, so a date chosen is only delivered while the fragment
        // is started. The pair always uses the same picker instance from onViewCreated.
        datePicker.addOnPositiveButtonClickListener(this)
    }

    override fun onStop() {
        super.onStop()
        datePicker.removeOnPositiveButtonClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.createAccountButton -> {
                // Sends the field's current text, which is whatever the birthday observer last
                // wrote, not a raw timestamp.
                viewModel?.onNextClicked(requireView().findViewById<TextInputEditText>(R.id.birthdayEditView).text.toString())
            }
            R.id.birthdayEditView -> {
                showDatePicker()
            }
        }
    }

    private fun showDatePicker() {
        // The isAdded check stops a second tap from showing the same dialog again while it is
        // still attached.
        if (fragmentManager != null && !datePicker.isAdded) {
            datePicker.show(parentFragmentManager,
                    "MaterialDatePicker")
        }
    }

    override fun onPositiveButtonClick(selectedDate: Long?) {
        // The picker hands back its selection as epoch milliseconds. Null means nothing was
        // selected, so nothing is forwarded.
        if (selectedDate != null) {
            viewModel?.onNewBirthDateSelected(DateUtilsCurrent.getUtcDate(selectedDate).time)
        }
    }

    private fun subscribeToModel() {
        // Observing with viewLifecycleOwner detaches each observer when the view is destroyed, so
        // requireView() inside the callbacks has a view to act on.
        viewModel?.getBirthdayLiveDataLiveData()?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextInputEditText>(R.id.birthdayEditView).setText(it)
        })

        viewModel?.getNextEnableLiveDataLiveData()?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<MaterialButton>(R.id.createAccountButton).isEnabled = it
        })

        viewModel?.getProgressLiveData()?.observe(viewLifecycleOwner, Observer {
            if (it) {
                showProgressDialog()
            } else {
                cancelProgressDialog()
            }
        })

        viewModel?.getErrorLiveData()?.observe(viewLifecycleOwner, Observer {
            // Both null and empty messages are skipped, so clearing the error value shows no blank
            // toast.
            if (!it.isNullOrEmpty()) {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        })

        viewModel?.getSignUpCloseLiveEvent()?.observe(viewLifecycleOwner, Observer {
            if (it) {
                activity?.finish()
            }
        })
    }

    /**
     * Finds each keyword's first occurrence in the full subtitle and spans exactly that range.
     * Both keywords must occur in the text, because indexOf returns -1 otherwise. For example, a
     * keyword of length 14 found at index 10 is spanned over 10 to 24 with both ends exclusive.
     */
    private fun getStyledSubtitleString(): SpannableString {
        val subtitleKeyword = getString(R.string.common_privacy_policy_key_word)
        val optionalKeyword = getString(R.string.signup_optional)
        val fullRegistrationTermsString = SpannableString(getString(R.string.signup_providing_your_birthday_will_help_us))
        val privacyIndexStart = fullRegistrationTermsString.indexOf(subtitleKeyword)
        val optionalIndexStart = fullRegistrationTermsString.indexOf(optionalKeyword)

        // The URLSpan opens the policy link when tapped, which works only because the
        // LinkMovementMethod is set on the view.
        fullRegistrationTermsString.setSpan(URLSpan(getString(R.string.registration_privacy_policy)), privacyIndexStart, privacyIndexStart + subtitleKeyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        fullRegistrationTermsString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.purple_main_color)), optionalIndexStart, optionalIndexStart + optionalKeyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return fullRegistrationTermsString
    }

    /**
     * Builds the same kind of link span as above, for the terms keyword inside the terms message.
     */
    private fun getStyledTermsString(): SpannableString {
        val subtitleKeyword = getString(R.string.registration_terms_substring)
        val fullRegistrationTermsString = SpannableString(getString(R.string.registration_terms_msg))
        val indexStart = fullRegistrationTermsString.indexOf(subtitleKeyword)

        fullRegistrationTermsString.setSpan(URLSpan(getString(R.string.registration_terms_url)), indexStart, indexStart + subtitleKeyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return fullRegistrationTermsString
    }
}
