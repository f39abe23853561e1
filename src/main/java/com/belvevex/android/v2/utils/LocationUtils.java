/*
 * Checks whether the app can use location. It asks for fine location permission through Dexter
 * when needed. Then LocationManager checks the device location settings, and the outcome goes to a
 * listener as a LocationAccessState. A static counter limits how often the permission request is
 * shown unless the caller asks for a visible request.
 */
package com.belvevex.android.v2.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.belvevex.android.v2.location.LocationManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import kotlin.Unit;

public class LocationUtils {
    /**
     * Counts permission requests launched in this process; it is shared by all callers and never
     * reset here.
     */
    private static int countOfShowingLocationRequest = 0;
    /**
     * The type numbers do not follow declaration order: CantGetLocation is 5 and SettingsDenied is
     * 4. None of the methods here report CantGetLocation.
     */
    public enum LocationAccessState {
        Granted(1),
        PermissionDenied(2),
        PermissionPermanentlyDenied(3),
        CantGetLocation(5),
        /**
         * State when user hasn't permission to get location by google api settings
         */
        SettingsDenied(4);

        public int type;

        LocationAccessState(int type) {
            this.type = type;
        }
    }

    public interface LocationAccessListener {
        void onLocationAccessChecked(LocationAccessState locationAccessState);
    }


    /**
     * Only ACCESS_FINE_LOCATION is checked; coarse permission alone gives false.
     */
    public static boolean isLocationPermissionGranted(Context activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * With permission already granted, only the settings check runs. Otherwise a request may be
     * shown, and the listener is called from its callbacks.
     */
    public static void checkLocationAccessState(Activity activity, boolean needVisibleRequestFromSystem, LocationManager locationManager, LocationAccessListener listener) {
        if (isLocationPermissionGranted(activity)) {
            checkSettings(activity, locationManager, listener);
            return;
        }
        // The first two requests always go through (the counter is 0 and then 1). After that, a
        // request runs only when needVisibleRequestFromSystem is true. When it is skipped, the
        // listener is not called at all.
        if (!(countOfShowingLocationRequest > 1 && !needVisibleRequestFromSystem) && !isLocationPermissionGranted(activity)) {
            countOfShowingLocationRequest++;
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            checkSettings(activity, locationManager, listener);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            if (listener != null) {
                                listener.onLocationAccessChecked(response.isPermanentlyDenied() ? LocationAccessState.PermissionPermanentlyDenied : LocationAccessState.PermissionDenied);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continues straight to the system dialog without showing a custom
                            // explanation first.
                            token.continuePermissionRequest();
                        }
                    })
                    .check();
        }
    }

    /**
     * The context must be an Activity for the cast below. Without permission it reports
     * PermissionDenied and never shows a request.
     */
    public static void checkSettingsForSubView(Context context, LocationManager locationManager, LocationAccessListener listener) {
        if (!isLocationPermissionGranted(context)) {
            if (listener != null) {
                listener.onLocationAccessChecked(LocationAccessState.PermissionDenied);
            }
            return;
        }
        checkSettings((Activity) context, locationManager, listener);
    }

    private static void checkSettings(Activity activity, LocationManager locationManager, LocationAccessListener listener) {
        // The callback is a Kotlin function type, so the lambda has to return Unit.INSTANCE. A
        // true result maps to Granted and false to SettingsDenied.
        locationManager.checkSettings(activity, (isEnabled) -> {
            if (listener != null) {
                listener.onLocationAccessChecked(isEnabled ? LocationAccessState.Granted : LocationAccessState.SettingsDenied);
            }
            return Unit.INSTANCE;
        });
    }
}
