package com.belvevex.android.presentation.ui.onboard;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play services on the test device: Robolectric has none, and without it AdvertisingIdClient throws
 * GooglePlayServicesNotAvailableException, which AdvertisingIdRepositoryImpl does not catch. Here the device answers
 * with one advertising id, as Play services would. Tests using it instrument com.google.android.gms.ads.identifier.
 */
@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {

    public static final String ADVERTISING_ID = "38400000-8cf0-11bd-b23e-10b96e40000d";

    @Implementation
    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info(ADVERTISING_ID, false);
    }
}
