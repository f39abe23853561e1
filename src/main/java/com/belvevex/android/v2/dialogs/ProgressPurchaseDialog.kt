/*
 * A progress dialog the user cannot cancel, built on BaseFragmentDialog with a fixed layout and no
 * view setup.
 */
package com.belvevex.android.v2.dialogs

import android.os.Bundle
import android.view.View

import com.belvevex.android.R

class ProgressPurchaseDialog : BaseFragmentDialog() {
    companion object {
        fun newInstance(): ProgressPurchaseDialog {
            return ProgressPurchaseDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelling is turned off here and again through the isCancelable override below, so the
        // dialog stays open until code dismisses it.
        setCancelable(false)
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_progress_purchaise
    }

    override fun initViews(view: View) {
    }

    override fun isCancelable(): Boolean {
        return false
    }

}
