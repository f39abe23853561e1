/*
 * Shows a dialog that collects a user name and password for a proxy sign-in and reports them to a
 * ResultHandler. The handler is attached only through newInstance. When a handler is set, pressing
 * either button calls it, and this code does not dismiss the dialog. Without a handler, either
 * button just dismisses.
 */
package com.belvevex.android.v2.dialogs.proxy

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.belvevex.android.R
import com.belvevex.android.v2.dialogs.BaseFragmentDialog

class ProxySignInFragmentDialog : BaseFragmentDialog() {

    interface ResultHandler {
        fun onComplete(userName: String, password: String)
        fun onCancel()
    }

    /**
     * Set only by newInstance and not stored in the fragment arguments, so a dialog built by its
     * no-arg constructor has no handler.
     */
    private lateinit var resultHandler: ResultHandler
    private lateinit var userInput: EditText
    private lateinit var passwordInput: EditText

    override fun getLayoutId() = R.layout.fragment_proxy_signin_dialog

    /**
     * When view is null the inputs stay uninitialized and neither button gets a listener.
     */
    override fun initViews(view: View?) {
        if (view == null) {
            return
        }
        userInput = view.findViewById(R.id.user_name)
        passwordInput = view.findViewById(R.id.user_password)

        view.findViewById<Button>(R.id.ok_button).setOnClickListener {
            onOk()
        }
        view.findViewById<Button>(R.id.cancel_button).setOnClickListener {
            onCancel()
        }
    }

    private fun onOk() {
        // A missing handler closes the dialog instead of failing on lateinit access.
        if (!::resultHandler.isInitialized) return dismiss()
        // The texts are passed as typed, with no trimming or empty check, so empty fields arrive
        // as empty strings.
        resultHandler.onComplete(
            userName = userInput.text.toString(),
            password = passwordInput.text.toString()
        )
    }

    private fun onCancel() {
        if (!::resultHandler.isInitialized) return dismiss()
        resultHandler.onCancel()
    }

    companion object {
        /**
         * Exposed as a static method so Java callers can use it without going through Companion.
         */
        @JvmStatic
        fun newInstance(resultHandler: ResultHandler): ProxySignInFragmentDialog {
            val result = ProxySignInFragmentDialog()
            result.resultHandler = resultHandler
            return result
        }
    }
}
