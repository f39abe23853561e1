/*
 * Replaces SupportMapFragment under Robolectric so that getMapAsync hands out a working GoogleMap.
 * Each fragment gets one FakeMap, whose delegate proxy holds the camera, the settings, the
 * listeners, and the markers and circles. The map most recently handed out is kept in a static so
 * tests can zoom it or tap its markers as the user would. Before a map is handed out, the
 * camera-update and bitmap-descriptor factories get proxies, so that a camera update is a function
 * from one Camera to the next, applied when the map moves. The visible region is computed with Web
 * Mercator maths from the camera's target and zoom over the map view's size in dp.
 */
package com.belvevex.android.presentation.ui.guest;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.internal.maps.zzn;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.internal.zzt;
import com.google.android.gms.maps.internal.zzv;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

/**
 * Stand-in for Google Maps under Robolectric (no Play services there, so SupportMapFragment.getMapAsync never calls
 * back): getMapAsync hands the callback a GoogleMap whose delegate keeps the camera (target and zoom), the markers and
 * circles and the listeners, and answers the projection's visible region from the camera and the map view's size, the
 * way a 256 dp Mercator tile map would. Camera moves report move-started, move, the animation's finish and idle on the
 * main looper, as the real map does. Only the calls the app's map helpers make are answered.
 */
@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    /**
     * These values go to the move-started listener: user zooms report REASON_GESTURE, and every
     * move made by the app reports REASON_DEVELOPER_ANIMATION.
     */
    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    /** The map most recently handed out, for tests that act as the user on it. */
    private static FakeMap lastMap;

    /**
     * The fragment being shadowed; its view's size feeds the visible region.
     */
    @RealObject
    private SupportMapFragment fragment;

    /**
     * One map per fragment, so a second getMapAsync returns the same camera, markers and
     * listeners.
     */
    private FakeMap map;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // The factories are installed on every call, before the app can build camera updates for
        // the map it receives.
        installFactories();
        // The map is created lazily on the first call.
        if (map == null) map = new FakeMap(fragment);
        lastMap = map;
        // Each call wraps the same delegate in a new GoogleMap.
        GoogleMap googleMap = new GoogleMap(map.delegate);
        // Posted rather than called directly, so onMapReady runs on a later main-looper turn,
        // after getMapAsync has returned.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
    }

    /** The map's view: a plain area (the real one would only say that Play services are missing). */
    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty FrameLayout gives the fragment a view with a real size once laid out, which
        // sized() reads.
        return new FrameLayout(inflater.getContext());
    }

    /** The map most recently handed to an OnMapReadyCallback. */
    public static FakeMap lastMap() {
        // Holds whichever fragment called getMapAsync last, and is null before any map is handed
        // out.
        return lastMap;
    }

    /** Camera updates are kept as functions of the camera; bitmap descriptors as their resource or bitmap. */
    private static void installFactories() {
        // Each update captures its arguments now and reads the camera only when move() applies it.
        // For example, zoomBy(2) on a camera at zoom 10 yields one at zoom 12, with the same
        // target.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> {
            UnaryOperator<Camera> update;
            switch (m.getName()) {
                case "newCameraPosition": {
                    CameraPosition c = (CameraPosition) a[0];
                    update = cam -> new Camera(c.target, c.zoom);
                    break;
                }
                case "newLatLng":
                    update = cam -> new Camera((LatLng) a[0], cam.zoom);
                    break;
                case "newLatLngZoom":
                    update = cam -> new Camera((LatLng) a[0], (Float) a[1]);
                    break;
                case "zoomBy":
                    update = cam -> new Camera(cam.target, cam.zoom + (Float) a[0]);
                    break;
                case "zoomTo":
                    update = cam -> new Camera(cam.target, (Float) a[0]);
                    break;
                case "newLatLngBounds":
                    // The second argument is the padding in pixels, which fit converts to dp.
                    update = cam -> cam.fit((LatLngBounds) a[0], (Integer) a[1]);
                    break;
                default:
                    // Unlisted methods fall through to objectMethod, which throws for anything but
                    // the Object methods and asBinder.
                    return objectMethod(p, m.getName(), a);
            }
            return ObjectWrapper.wrap(update);
        }));
        BitmapDescriptorFactory.zza(proxy(zzk.class, (p, m, a) -> {
            // Every one-argument zz method is answered the same way, whatever kind of source it
            // receives.
            if (m.getName().startsWith("zz") && a != null && a.length == 1) return ObjectWrapper.wrap(a[0]);
            return objectMethod(p, m.getName(), a);
        }));
    }

    /** A camera: where the map looks and how far in, over a view of the given size in dp. */
    static final class Camera {
        final LatLng target;
        final float zoom;
        /**
         * Not final: sized() writes the view size into whichever camera it is given, just before a
         * region or a fit is computed.
         */
        float widthDp;
        float heightDp;

        Camera(LatLng target, float zoom) {
            this.target = target;
            // The zoom is clamped to the range 2 to 21, so zoomBy and fit results past the ends
            // stop there; a zoom of 25 becomes 21.
            this.zoom = Math.max(2f, Math.min(21f, zoom));
        }

        /**
         * The width of the whole world in dp at this zoom: 256 at zoom 0, doubling with each
         * level, so 2,097,152 at zoom 13.
         */
        double worldDp() {
            return 256 * Math.pow(2, zoom);
        }

        VisibleRegion visibleRegion() {
            double x = mercatorX(target.longitude);
            double y = mercatorY(target.latitude);
            // Half the view's width as a fraction of the world; a 411 dp view at zoom 13 reaches
            // about 0.000098 of the world to each side of the centre.
            double halfW = widthDp / 2 / worldDp();
            double halfH = heightDp / 2 / worldDp();
            // Mercator y grows southward, so y + halfH is the bottom (near) edge and y - halfH the
            // top (far) edge.
            LatLng nearLeft = new LatLng(latitude(y + halfH), longitude(x - halfW));
            LatLng nearRight = new LatLng(latitude(y + halfH), longitude(x + halfW));
            LatLng farLeft = new LatLng(latitude(y - halfH), longitude(x - halfW));
            LatLng farRight = new LatLng(latitude(y - halfH), longitude(x + halfW));
            // The bounds run from the near-left (south-west) corner to the far-right (north-east)
            // corner.
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }

        /** The camera that shows the bounds, padding px kept free on each side. */
        Camera fit(LatLngBounds bounds, int paddingPx) {
            // Padding arrives in pixels and is turned into dp with the display density before
            // being taken off each side.
            float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
            // At least 1 dp remains, so padding wider than the view cannot give the logarithm a
            // zero or negative argument.
            double w = Math.max(1, widthDp - 2 * paddingPx / density);
            double h = Math.max(1, heightDp - 2 * paddingPx / density);
            // Spans are kept above zero, so bounds around a single point do not divide by zero;
            // such bounds give a huge zoom that the constructor clamps to 21.
            double spanX = Math.max(1e-9, mercatorX(bounds.northeast.longitude) - mercatorX(bounds.southwest.longitude));
            double spanY = Math.max(1e-9, mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude));
            // The zoom at which a span fills the view is log2(viewDp / 256 / span), and the
            // smaller of the two zooms wins so both axes fit. For example, 411 dp over a span of
            // 0.001 gives log2(1605), about 10.6.
            double zoom = Math.min(log2(w / 256 / spanX), log2(h / 256 / spanY));
            // The centre is the midpoint in Mercator space, so its latitude differs from the plain
            // mean of the two latitudes.
            double cy = (mercatorY(bounds.southwest.latitude) + mercatorY(bounds.northeast.latitude)) / 2;
            double cx = (mercatorX(bounds.southwest.longitude) + mercatorX(bounds.northeast.longitude)) / 2;
            // The new camera carries no size until sized() is next applied to it.
            return new Camera(new LatLng(latitude(cy), longitude(cx)), (float) zoom);
        }

        private static double log2(double v) {
            return Math.log(v) / Math.log(2);
        }

        private static double mercatorX(double lng) {
            // Longitude maps linearly onto 0 to 1 across the world: -180 maps to 0 and 180 maps to
            // 1.
            return (lng + 180) / 360;
        }

        private static double mercatorY(double lat) {
            double sin = Math.sin(Math.toRadians(lat));
            // Web Mercator y runs from 0 at the north edge through 0.5 at the equator; latitude()
            // inverts it.
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }

        private static double longitude(double x) {
            return x * 360 - 180;
        }

        private static double latitude(double y) {
            // The inverse of mercatorY: y = 0.5 gives sinh(0) = 0, which is latitude 0.
            return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        }
    }

    /** The map's state behind the GoogleMap delegate. */
    public static final class FakeMap {
        private final SupportMapFragment fragment;
        private final Handler main = new Handler(Looper.getMainLooper());
        final IGoogleMapDelegate delegate;
        /**
         * The camera starts over 0,0 at the lowest allowed zoom until the app moves it.
         */
        private Camera camera = new Camera(new LatLng(0, 0), 2f);
        /**
         * Map flags are kept under their bare names and UI flags under a ui. prefix, so the two
         * sets never collide.
         */
        private final Map<String, Object> settings = new HashMap<>();
        /**
         * Listeners are keyed by the name of the setter that registered them; registering null
         * replaces the entry with null.
         */
        private final Map<String, Object> listeners = new HashMap<>();
        /**
         * Insertion-ordered, so markerTitles and clickMarker see markers in the order they were
         * added.
         */
        private final Map<String, Object[]> markers = new LinkedHashMap<>();
        /**
         * Counter behind the marker ids; ids are never reused, even after a removal.
         */
        private int nextId;

        FakeMap(SupportMapFragment fragment) {
            this.fragment = fragment;
            IUiSettingsDelegate ui = proxy(IUiSettingsDelegate.class, (p, m, a) -> {
                String name = m.getName();
                if (name.startsWith("set")) {
                    // Any UI setter stores its single argument: setZoomControlsEnabled(true) goes
                    // under ui.ZoomControlsEnabled, and isZoomControlsEnabled then reads true.
                    // Flags never set read false.
                    settings.put("ui." + name.substring(3), a[0]);
                    return null;
                }
                if (name.startsWith("is")) return Boolean.TRUE.equals(settings.get("ui." + name.substring(2)));
                return objectMethod(p, name, a);
            });
            IProjectionDelegate projection = proxy(IProjectionDelegate.class, (p, m, a) -> {
                // Computed from the camera at the moment of the call and sized to the view as it
                // is now, so a later layout shows on the next read.
                if (m.getName().equals("getVisibleRegion")) return sized(camera).visibleRegion();
                return objectMethod(p, m.getName(), a);
            });
            delegate = proxy(IGoogleMapDelegate.class, (p, m, a) -> {
                String name = m.getName();
                switch (name) {
                    case "getUiSettings":
                        return ui;
                    case "getProjection":
                        return projection;
                    case "getCameraPosition":
                        // Tilt and bearing are always 0.
                        return new CameraPosition(camera.target, camera.zoom, 0f, 0f);
                    case "getMyLocation":
                        // A location is reported only after the app enables the my-location layer,
                        // and it is the GPS provider's last known fix.
                        return Boolean.TRUE.equals(settings.get("MyLocationEnabled")) ? deviceLocation() : null;
                    case "setMapType":
                    case "setTrafficEnabled":
                    case "setMyLocationEnabled":
                        // The key is the setter's name without its set prefix, which is exactly
                        // what the getters below read.
                        settings.put(name.substring(3), a[0]);
                        return null;
                    case "getMapType":
                        return settings.getOrDefault("MapType", 1);
                    case "isTrafficEnabled":
                    case "isMyLocationEnabled":
                        return Boolean.TRUE.equals(settings.get(name.substring(2)));
                    case "setOnMapLoadedCallback":
                        listeners.put(name, a[0]);
                        // The tiles "load" once the map has been handed out and laid out.
                        if (a[0] != null) main.post(() -> run(() -> ((zzap) a[0]).zzb()));
                        return null;
                    case "setOnCameraIdleListener":
                    case "setOnCameraMoveListener":
                    case "setOnCameraMoveStartedListener":
                    case "setOnMapClickListener":
                    case "setOnMarkerClickListener":
                        listeners.put(name, a[0]);
                        return null;
                    // Every move made by the app, animated or not, jumps straight to the end
                    // camera; any duration argument is ignored.
                    case "moveCamera":
                        move(a[0], null, REASON_DEVELOPER_ANIMATION);
                        return null;
                    case "animateCamera":
                        move(a[0], null, REASON_DEVELOPER_ANIMATION);
                        return null;
                    case "animateCameraWithCallback":
                        move(a[0], (zzd) a[1], REASON_DEVELOPER_ANIMATION);
                        return null;
                    case "animateCameraWithDurationAndCallback":
                        // In this variant the finish callback is the third argument, after the
                        // update and the duration.
                        move(a[0], (zzd) a[2], REASON_DEVELOPER_ANIMATION);
                        return null;
                    case "addMarker":
                        return addMarker((MarkerOptions) a[0]);
                    case "addCircle":
                        return addCircle((CircleOptions) a[0]);
                    case "useViewLifecycleWhenInFragment":
                        return false;
                    default:
                        return objectMethod(p, name, a);
                }
            });
        }

        /** The camera's target and zoom now. */
        public CameraPosition camera() {
            // Reads the same state that the app sees through getCameraPosition.
            return new CameraPosition(camera.target, camera.zoom, 0f, 0f);
        }

        /** The titles of the markers on the map, in the order they were added. */
        public List<String> markerTitles() {
            List<String> titles = new ArrayList<>();
            // Removed markers are not listed, because removal deletes them from the map.
            for (Object[] marker : markers.values()) titles.add(((MarkerOptions) marker[0]).getTitle());
            return titles;
        }

        /** The user pinches the map to the zoom (centre kept): the listeners hear a gesture move. */
        public void zoomByUser(float zoom) {
            // The target is captured before the move, so the centre kept is the one at the time of
            // the pinch. The zoom is an absolute level, not a step: zoomByUser(8f) sets zoom 8.
            Camera now = camera;
            move(ObjectWrapper.wrap((UnaryOperator<Camera>) cam -> new Camera(now.target, zoom)), null, REASON_GESTURE);
        }

        /** The user taps the marker whose title starts with the text; returns whether the app consumed the tap. */
        public boolean clickMarker(String title) {
            for (Map.Entry<String, Object[]> marker : markers.entrySet()) {
                // The first marker in insertion order whose title starts with the text is the one
                // tapped.
                if (((MarkerOptions) marker.getValue()[0]).getTitle().startsWith(title)) {
                    zzav listener = (zzav) listeners.get("setOnMarkerClickListener");
                    // With no marker-click listener, the tap counts as not consumed.
                    if (listener == null) return false;
                    // The listener gets the marker's own delegate from its state array, and its
                    // boolean answer is returned.
                    return call(() -> listener.zzb((zzaj) marker.getValue()[2]));
                }
            }
            // An unknown title fails the test and lists the titles present.
            throw new AssertionError("no marker " + title + " among " + markerTitles());
        }

        @SuppressWarnings("unchecked")
        private void move(Object update, zzd callback, int reason) {
            Camera from = camera;
            // The camera changes before any listener runs, so listeners see the end position. The
            // update receives the old camera sized to the view, which fit needs.
            camera = ((UnaryOperator<Camera>) ObjectWrapper.unwrap((IObjectWrapper) update)).apply(sized(from));
            // All four notifications go out in one posted task, in the order started, move,
            // finish, idle. Two moves in one turn post two tasks, and both see only the final
            // camera.
            main.post(() -> {
                zzv started = (zzv) listeners.get("setOnCameraMoveStartedListener");
                if (started != null) run(() -> started.zzb(reason));
                zzt moving = (zzt) listeners.get("setOnCameraMoveListener");
                if (moving != null) run(moving::zzb);
                if (callback != null) run(callback::zzc);
                zzp idle = (zzp) listeners.get("setOnCameraIdleListener");
                if (idle != null) run(idle::zzb);
            });
        }

        /** The camera over the map view's current size (the screen's when the view is not laid out yet). */
        private Camera sized(Camera camera) {
            DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
            View view = fragment.getView();
            // A view with zero width or height, as before layout, counts as not laid out, and the
            // whole screen's size is used instead.
            boolean laidOut = view != null && view.getWidth() > 0 && view.getHeight() > 0;
            // Pixels are divided by density to get dp; for example, 1080 px at density 2.625 is
            // about 411 dp.
            camera.widthDp = (laidOut ? view.getWidth() : metrics.widthPixels) / metrics.density;
            camera.heightDp = (laidOut ? view.getHeight() : metrics.heightPixels) / metrics.density;
            // The camera passed in is changed in place and returned, so it keeps the size last
            // measured.
            return camera;
        }

        private Location deviceLocation() {
            LocationManager system = (LocationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.LOCATION_SERVICE);
            return system.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        /** A marker's state: [options as added and changed, tag, delegate]. */
        private zzaj addMarker(MarkerOptions options) {
            // Ids are m followed by the counter's value, unique within this map.
            String id = "m" + nextId++;
            Object[] state = new Object[3];
            state[0] = options;
            zzaj marker = proxy(zzaj.class, (p, m, a) -> {
                switch (m.getName()) {
                    case "zzj": return ((MarkerOptions) state[0]).getPosition();
                    case "zzm": return ((MarkerOptions) state[0]).getTitle();
                    case "zzk": return id;
                    case "zzi": return ObjectWrapper.wrap(state[1]);
                    // The tag is stored unwrapped and wrapped again each time it is read.
                    case "zzz": state[1] = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null;
                    // Icon and z-index changes are written into the stored options, so later reads
                    // of those options reflect them.
                    case "zzt": ((MarkerOptions) state[0]).icon(new com.google.android.gms.maps.model.BitmapDescriptor((IObjectWrapper) a[0])); return null;
                    case "zzC": ((MarkerOptions) state[0]).zIndex((Float) a[0]); return null;
                    case "zzf": return ((MarkerOptions) state[0]).getZIndex();
                    // Removal drops the marker from the map's list, but the proxy still answers
                    // from its own state afterwards.
                    case "zzo": markers.remove(id); return null;
                    case "zzg": return id.hashCode();
                    case "zzE": return p == a[0];
                    default: return objectMethod(p, m.getName(), a);
                }
            });
            // The delegate is stored in its own state so that clickMarker can pass it to the
            // listener.
            state[2] = marker;
            markers.put(id, state);
            return marker;
        }

        private zzn addCircle(CircleOptions options) {
            // One-element arrays let the handler change the radius and visibility; the centre is
            // always read from the options as added.
            double[] radius = {options.getRadius()};
            boolean[] visible = {options.isVisible()};
            return proxy(zzn.class, (p, m, a) -> {
                switch (m.getName()) {
                    case "zzd": return radius[0];
                    case "zzr": radius[0] = (Double) a[0]; return null;
                    case "zzk": return options.getCenter();
                    case "zzw": visible[0] = (Boolean) a[0]; return null;
                    case "zzA": return visible[0];
                    case "zzn": return null;
                    default: return objectMethod(p, m.getName(), a);
                }
            });
        }
    }

    private interface RemoteCall<T> {
        T run() throws Exception;
    }

    private interface RemoteRun {
        void run() throws Exception;
    }

    /**
     * Checked exceptions from listener calls are wrapped in IllegalStateException so they can
     * leave the proxy handlers; runtime exceptions pass through unchanged.
     */
    private static <T> T call(RemoteCall<T> call) {
        try {
            return call.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void run(RemoteRun run) {
        // Adapts a void call to call() by returning null.
        call(() -> {
            run.run();
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // Each proxy implements the single interface given, using that interface's own class
        // loader.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** The Object methods every proxy answers; anything else the app does not call. */
    private static Object objectMethod(Object proxy, String name, Object[] args) {
        // Any name not listed here, such as a method the app newly starts calling, throws
        // UnsupportedOperationException with that name.
        switch (name) {
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                // toString gives a label carrying the proxy's identity hash in hex.
                return "map stand-in " + Integer.toHexString(System.identityHashCode(proxy));
            case "asBinder":
                return null;
            default:
                throw new UnsupportedOperationException(name);
        }
    }
}
