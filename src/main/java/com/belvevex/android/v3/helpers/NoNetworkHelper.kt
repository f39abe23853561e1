/*
 * Shows a retry-or-cancel alert for lost connectivity, in a Material variant and a framework
 * variant that share the same title, message and buttons. The retry callback runs from the
 * positive button and the cancel callback from the negative one; cancel defaults to doing nothing.
 * Either button also closes the dialog, so a retry that fails again needs another call to show it.
 */
package com.belvevex.android.v3.helpers

import android.app.Activity
import android.app.AlertDialog
import com.belvevex.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class NoNetworkHelper() {
    fun showDialog(
        activity: Activity,
        onRetry: () -> Unit,
        onRetryCancel: () -> Unit = {},
    ) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.vendor_no_network_connection_status)
            .setMessage(R.string.error_msg_internet_connection_modal)
            .setPositiveButton(R.string.error_internet_connection_tap_to_retry_btn) { _, _ -> onRetry() }
            .setNegativeButton(R.string.common_cancel) { _, _ -> onRetryCancel() }
            .show()
    }

    /**
     * Accepts a nullable activity and builds with the framework AlertDialog builder rather than
     * the Material one.
     */
    fun showDialogNonMaterial(
        activity: Activity?,
        onRetry: () -> Unit,
        onRetryCancel: () -> Unit = {},
    ) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.vendor_no_network_connection_status)
            .setMessage(R.string.error_msg_internet_connection_modal)
            .setPositiveButton(R.string.error_internet_connection_tap_to_retry_btn) { _, _ -> onRetry() }
            .setNegativeButton(R.string.common_cancel) { _, _ -> onRetryCancel() }
            .show()
    }
}
