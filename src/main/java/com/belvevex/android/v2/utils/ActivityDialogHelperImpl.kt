/*
 * Shows a no-network dialog whose retry button runs the given suspend call again. The caller's
 * Context decides which dialog is built: a BaseActivityV2 gets a material dialog with separate
 * retry and dismiss handlers. Any other context must be an AppCompatActivity and gets a single OK
 * dialog. The function returns as soon as the dialog is shown. The retry runs later in a new
 * coroutine in the activity's lifecycleScope, so it is cancelled if that lifecycle ends.
 */
package com.belvevex.android.v2.utils

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.belvevex.android.R
import com.belvevex.android.v2.rest.DialogUtils
import com.belvevex.android.v3.shopper.activities.BaseActivityV2

import javax.inject.Inject

import kotlinx.coroutines.launch

class ActivityDialogHelperImpl @Inject constructor(private val activity: Context) : ActivityDialogHelper {
    override suspend fun noNetworkDialog(networkCall: suspend () -> Unit) {
        println("test")
        if(activity is BaseActivityV2) {
            val dialog = DialogUtils.showMaterialDialog(
                activity,
                activity.resources.getString(R.string.error_internet_connection_tap_to_retry_btn),"",
                activity.resources.getString(R.string.error_msg_internet_connection_modal),
                false, { di, i ->
                    di?.dismiss()
                    (activity as LifecycleOwner).lifecycleScope.launch {
                        // Launched in the activity's lifecycleScope rather than in the caller's
                        // coroutine, because the click comes after noNetworkDialog has already
                        // returned.
                        networkCall()
                    }
                },
                { di, i ->
                    di.dismiss()
                }
            )
        } else {
            val dialog = DialogUtils.showOkDialog(
                activity as AppCompatActivity, "",
                activity.resources.getString(R.string.error_msg_internet_connection_modal),
                false, { di, i ->
                    di?.dismiss()
                    // The dialog has already been dismissed at this point; the button id then
                    // decides the action. The negative button only closes the dialog, and every
                    // other button retries the call.
                    when (i) {
                        DialogInterface.BUTTON_NEGATIVE -> di.dismiss()
                        else -> (activity as LifecycleOwner).lifecycleScope.launch {
                            networkCall()
                        }
                    }
                },
            )
        }
    }
}
