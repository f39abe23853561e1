/*
 * Push service that lets the Leanplum superclass handle each incoming message and each new token
 * first. It then forwards the same message to Iterable's handler and triggers Iterable's token
 * refresh.
 */
package com.belvevex.android.gcm

import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.leanplum.LeanplumPushFirebaseMessagingService

class CustomLPMessagingService: LeanplumPushFirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        IterableFirebaseMessagingService.handleTokenRefresh()
    }
}
