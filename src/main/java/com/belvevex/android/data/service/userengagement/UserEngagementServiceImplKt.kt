/*
 * Holds a log tag that is private to this file.
 */
package com.belvevex.android.data.service.userengagement

private const val TAG = "UserEngagementService"
