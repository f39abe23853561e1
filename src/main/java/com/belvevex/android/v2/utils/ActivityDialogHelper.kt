/*
 * Lets a caller show a no-network prompt that can retry a call.
 */
package com.belvevex.android.v2.utils

interface ActivityDialogHelper {
    suspend fun noNetworkDialog(networkCall: suspend () -> Unit)
}
