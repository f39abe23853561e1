/*
 * Supplies the status and description texts shown for a connection issue.
 */
package com.belvevex.android.v2.vendor.fragments.main

interface InternetIssue {
    fun getInternetStausMessage(): String

    fun getDescriptionMessage(): String
}
