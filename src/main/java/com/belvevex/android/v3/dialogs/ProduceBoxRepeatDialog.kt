package com.belvevex.android.v3.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asked after a produce box was posted: offers to post another one. The answer goes to the
 * hosting activity, which implements [Callback].
 */
class ProduceBoxRepeatDialog : DialogFragment() {

    fun interface Callback {
        fun onPostAnotherProduceBoxSelected()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(MESSAGE)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                (activity as? Callback)?.onPostAnotherProduceBoxSelected()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    companion object {
        private const val MESSAGE = "Produce box posted. Post another one?"
    }
}
