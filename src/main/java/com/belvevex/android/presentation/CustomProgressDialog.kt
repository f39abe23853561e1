/*
 * Holds at most one non-cancelable ProgressDialog for the given context. show replaces any dialog
 * already open, and hide dismisses it and clears the reference.
 */
package com.belvevex.android.presentation

import android.app.ProgressDialog
import android.content.Context

@Deprecated("Replace ProgressDialog with non blocking solution")
class CustomProgressDialog(private val context: Context) {

    private var progressDialog: ProgressDialog? = null

    fun show(message: String) {
        // Dismissing the old dialog first keeps a second call to show from leaving an orphaned
        // dialog on screen.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(context).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    fun hide() {
        progressDialog?.dismiss()
        progressDialog = null
    }
}
