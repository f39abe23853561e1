/*
 * Lets the user request a password reset for the email address typed on this screen. initViews
 * wires the reset button to newPwdRequest, which checks the address, shows a progress dialog and
 * passes the address to resetPassword on an executor picked from the fragment arguments. Both
 * callbacks switch to the UI thread and close the progress dialog. On success the field is cleared
 * and a confirmation dialog appears; on error the message is shown as a toast.
 * newInstanceForMigrationFlow sets the argument that selects the Auth0 executor.
 */
package com.belvevex.android.v2.fragments.auth

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belvevex.android.R
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v3.authentication.AuthExecutor
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.belvevex.android.v3.authentication.ForgotPasswordCallback

/**
 * Use the [ForgotPwdFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ForgotPwdFragment : BaseFragment() {

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs it again.
        FFMParticle.getInstance().logScreen("Forgot Password Screen")
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_forgot_pwd
    }

    override fun initViews(v: View) {
        v.findViewById<TextView>(R.id.forgotPwd).setOnClickListener { newPwdRequest() }
    }

    override fun onViewCreated(v: View, state: Bundle?) {
        super.onViewCreated(v, state)
        v.findViewById<View>(R.id.back).setOnClickListener { activity?.onBackPressed() }
    }

    private fun newPwdRequest() {
        // An invalid address shows a dialog and returns before the progress dialog opens, so
        // nothing needs cancelling on this path. The field is read again when the request is
        // built.
        if (!Utils.isEmailValid(requireView().findViewById<EditText>(R.id.email).text.toString())) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.sign_error_title_invalid_email)
                .setMessage(R.string.sign_error_msg_invalid_email)
                .setPositiveButton(R.string.common_OK) { d, _ -> d.dismiss() }
                .show()
            return
        }
        // Each of the two callbacks below cancels this dialog.
        showProgressDialog()
        getAuthenticationExecutor().resetPassword(requireView().findViewById<EditText>(R.id.email)
            .text.toString(), object : ForgotPasswordCallback {

            override fun onSuccess() {
                // The callback may arrive off the main thread, so view work is posted to it. If
                // the fragment no longer has an activity, the block is skipped.
                activity?.runOnUiThread {
                    cancelProgressDialog()
                    requireView().findViewById<EditText>(R.id.email).setText("")
                    showSuccessPopup()
                }
            }

            override fun onError(message: String) {
                activity?.runOnUiThread {
                    cancelProgressDialog()
                    showToastMessage(message)
                }
            }
        })
    }

    private fun showSuccessPopup() {
        // If the fragment is detached when the reset succeeds, no popup is shown.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.forgot_reset_alert_success_title)
                .setMessage(R.string.forgot_reset_alert_success_msg)
                .setPositiveButton(R.string.common_OK) { d, _ -> d.dismiss() }
                .show()
        }
    }

    private fun getAuthenticationExecutor(): AuthExecutor {
        // Missing arguments or a missing flag fall back to the default executor. Only
        // newInstanceForMigrationFlow sets this flag to true.
        return if (arguments?.getBoolean(USE_AUTH0_ARG, false) == true) {
            AuthenticationProvider.getAuth0AuthenticationExecutor()
        } else {
            AuthenticationProvider.getAuthenticationExecutor()
        }
    }

    companion object {

        private const val USE_AUTH0_ARG = "UseAuth0"

        fun newInstance() = ForgotPwdFragment()

        fun newInstanceForMigrationFlow(): ForgotPwdFragment {
            return ForgotPwdFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(USE_AUTH0_ARG, true)
                }
            }
        }
    }
}
