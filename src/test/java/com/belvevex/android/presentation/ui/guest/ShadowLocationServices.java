/*
 * Replaces Play services' LocationServices under Robolectric with a fused location client and a
 * settings client, both built as dynamic proxies over Android's LocationManager. The fused client
 * returns the GPS provider's last known fix. It also turns each LocationCallback into a
 * LocationListener registered with the manager, keeping the pair in a map so that removal can find
 * the listener again. The settings client fails when both the GPS and network providers are off
 * and succeeds otherwise. Any other method throws UnsupportedOperationException, so a new call
 * from the app surfaces as a test failure rather than a silent null.
 */
package com.belvevex.android.presentation.ui.guest;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' fused location under Robolectric (no Play services there): the fused client and the
 * settings client answer from Android's LocationManager, whose fix the test sets through Robolectric's
 * ShadowLocationManager. Only the calls v2/location/LocationManager makes are answered.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // One map per client, so a callback can only be removed through the client it was
        // registered on.
        Map<Object, LocationListener> updates = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    // The app keeps its client in a singleton that outlives a test's Application: ask the current one.
                    LocationManager system = (LocationManager) RuntimeEnvironment.getApplication()
                            .getSystemService(Context.LOCATION_SERVICE);
                    // The dispatch key is the method name plus its argument count, which tells
                    // overloads apart. For example, requestLocationUpdates with three arguments
                    // becomes requestLocationUpdates3, and a call with null args counts as 0.
                    switch (method.getName() + (args == null ? 0 : args.length)) {
                        case "getLastLocation0":
                            // The fix is wrapped in an already completed Task, so the app's
                            // success listener gets the fix simulated on the GPS provider.
                            return Tasks.forResult(system.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates3": {
                            // Only the overload taking a LocationCallback second and a Looper
                            // third is handled. The request in the first argument is ignored, and
                            // the manager is asked for every update with no minimum time or
                            // distance.
                            LocationCallback callback = (LocationCallback) args[1];
                            LocationListener listener = (Location location) ->
                                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                            // Keyed by the callback, because removeLocationUpdates receives the
                            // callback and must find the matching listener.
                            updates.put(callback, listener);
                            system.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener,
                                    args[2] == null ? Looper.getMainLooper() : (Looper) args[2]);
                            return Tasks.forResult(null);
                        }
                        case "removeLocationUpdates1": {
                            // An unknown or already removed callback finds no listener, and the
                            // removal still completes successfully.
                            LocationListener listener = updates.remove(args[0]);
                            if (listener != null) system.removeUpdates(listener);
                            return Tasks.forResult(null);
                        }
                        case "hashCode0":
                            // hashCode and equals use identity, so the client can serve as a map
                            // key or be compared with itself.
                            return System.identityHashCode(proxy);
                        case "equals1":
                            return proxy == args[0];
                        default:
                            throw new UnsupportedOperationException(method.toString());
                    }
                });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(android.app.Activity activity) {
        // The Activity overload delegates to the Context one, so both give the same kind of
        // client.
        return getFusedLocationProviderClient((Context) activity);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        // The manager is taken from the context passed in, once, when the client is made.
        LocationManager system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(),
                new Class<?>[]{SettingsClient.class}, (proxy, method, args) -> {
                    // Only checkLocationSettings is answered; its request argument is never
                    // consulted.
                    if (!method.getName().equals("checkLocationSettings")) throw new UnsupportedOperationException(method.toString());
                    boolean gps = system.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean network = system.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    // With both providers off, the task fails with an ApiException, which sends
                    // the app down its location-off path.
                    if (!gps && !network) return Tasks.forException(new ApiException(new Status(6, "location is off")));
                    return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS,
                            new LocationSettingsStates(gps, network, false, true, true, false))));
                });
    }

    @Implementation
    protected static SettingsClient getSettingsClient(android.app.Activity activity) {
        // Delegates to the Context overload, as the fused client does.
        return getSettingsClient((Context) activity);
    }
}
