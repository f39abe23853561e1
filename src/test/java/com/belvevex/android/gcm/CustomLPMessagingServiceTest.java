/*
 * Checks that CustomLPMessagingService forwards incoming push messages and new device tokens to
 * Iterable's messaging service. The checks go through the static counters and message list that
 * the test's Iterable classes expose.
 */
package com.belvevex.android.gcm;

import com.google.firebase.messaging.RemoteMessage;
import com.iterable.iterableapi.IterableApi;
import com.iterable.iterableapi.IterableFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J28: the manifest's messaging service hands push messages and new tokens on to the engagement SDK. */
@RunWith(RobolectricTestRunner.class)
public class CustomLPMessagingServiceTest {

    @Test
    public void messagesAndNewTokensReachIterable() {
        // Builds the service through Robolectric so its create step runs as it would on a device.
        CustomLPMessagingService service = Robolectric.buildService(CustomLPMessagingService.class).create().get();
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("itbl", "{\"campaignId\":7}").addData("body", "Fresh deals nearby").build();
        // Registers for push first, so the final check confirms the registration survives a token
        // refresh.
        IterableApi.getInstance().registerForPush();
        // The refresh counter is static, so the test compares against a baseline taken here
        // instead of against zero.
        int refreshes = IterableFirebaseMessagingService.getTokenRefreshes();

        service.onMessageReceived(message);
        service.onNewToken("new-device-token");

        assertTrue(IterableFirebaseMessagingService.getReceivedMessages().contains(message));
        // Exactly one refresh comes from the single onNewToken call.
        assertEquals(refreshes + 1, IterableFirebaseMessagingService.getTokenRefreshes());
        assertTrue(IterableApi.getInstance().isPushRegistered());
    }
}
