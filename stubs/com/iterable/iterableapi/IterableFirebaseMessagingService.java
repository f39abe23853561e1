// Stand-in for Iterable's Android SDK (not served): the push entry points other services forward to.
// Messages carrying Iterable's "itbl" data key are kept; the others are left to the caller.
package com.iterable.iterableapi;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public class IterableFirebaseMessagingService extends FirebaseMessagingService {
    private static final List<RemoteMessage> received = new ArrayList<>();
    private static int tokenRefreshes;

    public static boolean handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        if (!remoteMessage.getData().containsKey("itbl")) {
            return false;
        }
        received.add(remoteMessage);
        return true;
    }

    /** A new token is registered again when push is on. */
    public static void handleTokenRefresh() {
        tokenRefreshes++;
        if (IterableApi.getInstance().isPushRegistered()) {
            IterableApi.getInstance().registerForPush();
        }
    }

    public static List<RemoteMessage> getReceivedMessages() {
        return received;
    }

    public static int getTokenRefreshes() {
        return tokenRefreshes;
    }
}
