package com.belvevex.android.presentation.ui.guest;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.android.HostTest;
import com.belvevex.android.R;
import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthActivity;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity;
import com.belvevex.android.v2.adapters.map.vp.ItemStore;
import com.belvevex.android.v2.adapters.map.vp.VPStoreAdapter;
import com.belvevex.android.presentation.ui.auth.AuthScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7: "skip sign in" on the auth screen opens the guest map with the store nearest to the device's location (the
 * fix comes from Robolectric's location service through ShadowLocationServices), then the stores in the map's visible
 * area nearest first (the map comes from ShadowSupportMapFragment); tapping a store opens its items, and tapping an
 * item asks the guest to sign in. The search button offers the radius (in mi or km) that its search asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowSupportMapFragment.class}, qualifiers = "w411dp-h891dp")
public class GuestStoresMapFragmentTest extends HostTest {

    @Before
    public void forgetLastRun() {
        resetStatics();
    }

    @Test
    public void skipSignInShowsTheNearestStoreAndItsItemsThenAnItemAsksForAnAccount() throws Exception {
        Activity guest = skipSignIn(43.6490, -79.3960);
        // The nearest store first, then the map's visible area lists the stores in range nearest first (store/list).
        assertTrue(Start.describe(guest), waitFor(guest, "Square One Grocer"));
        List<String> pages = Start.texts(guest.findViewById(R.id.guestRecyclerViewStores));
        assertTrue(pages.toString(), pages.indexOf("FreshCo Queen West") < pages.indexOf("Danforth Market"));
        assertTrue(pages.toString(), pages.indexOf("Danforth Market") < pages.indexOf("Square One Grocer"));
        assertFalse(pages.toString(), pages.contains("Elmwood Foods"));

        openStore(guest);
        assertTrue(Start.describe(guest), waitFor(guest, "Bananas (bunch)"));
        assertTrue(Start.describe(guest), Start.texts(guest.getWindow().getDecorView()).contains("Sourdough loaf"));

        RecyclerView list = guest.findViewById(R.id.guestRecyclerViewStores);
        AuthScreens.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cell));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Start.texts(dialog.getWindow().getDecorView()).contains("Start your order"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(guest.isFinishing());
    }

    @Test
    public void farFromEveryStoreShowsTheNoStoresWithinTheRadiusNoticeAndTheSearchButtonOffersTheRadiusSearched() throws Exception {
        Activity guest = skipSignIn(51.5072, -0.1276);
        assertTrue(AuthScreens.waitFor(() -> backend.requests().stream().anyMatch(r -> r.contains("/store/list?")), 10));
        assertTrue(Start.describe(guest), waitFor(guest, "There are no stores within " + searchedDistance(backend) + "mi."));
        zoomAndSearch(guest, 8f, "mi");
        Locale.setDefault(Locale.UK);
        zoomAndSearch(guest, 9f, "km");
    }

    /**
     * The user zooms the map: the search button offers the radius, in the unit, that its search then asks for. The
     * search shows the loading dots above the store card until its stores are in (their arrival hides the search
     * button again), so the user waits for the dots to go before moving the map again.
     */
    static void zoomAndSearch(Activity guest, float zoom, String unit) throws InterruptedException {
        ShadowSupportMapFragment.lastMap().zoomByUser(zoom);
        TextView search = guest.findViewById(R.id.guestSearchStoresButton);
        assertTrue(Start.describe(guest), AuthScreens.waitFor(() -> search.getVisibility() == View.VISIBLE, 10));
        String offered = search.getText().toString();
        search.performClick();
        View loading = guest.findViewById(R.id.guestRecyclerViewStores).findViewById(R.id.dot_progress_bar);
        assertTrue(Start.describe(guest), loading.isShown());
        assertTrue(offered, AuthScreens.waitFor(() -> offered.equals("Search within " + searchedDistance(backend) + unit)
                && !loading.isShown(), 10));
    }

    /** The distance the last store search (store/list) asked for, truncated as the radius text shows it. */
    public static int searchedDistance(BackendStandIn backend) {
        String last = backend.requests().stream().filter(r -> r.contains("/store/list?")).reduce((a, b) -> b).get();
        return (int) Float.parseFloat(last.replaceAll(".*[?&]distance=([\\d.]+).*", "$1"));
    }

    /** The app keeps these in statics, which outlive one test in Robolectric's class loader. */
    public static void resetStatics() {
        VPStoreAdapter.Companion.setInitMoreThanKMLimit(false);
        VPStoreAdapter.Companion.setLocationInfoItem(null);
        try {
            com.belvevex.android.v2.location.LocationManager.Companion.inst().setLastLocation(null);
        } catch (NullPointerException notCreatedYet) {
            // created by the first GuestActivity
        }
    }

    /** Starts the app at the splash screen with the device at lat/lng, then taps "skip sign in" on the auth screen. */
    public static Activity skipSignIn(double lat, double lng) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        Activity auth = Start.run(new Intent(app, SplashScreenActivity.class));
        assertEquals(AuthActivity.class, auth.getClass());
        AuthScreens.tap(auth.findViewById(R.id.skipSignIn));
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(GuestActivity.class.getName(), next.getComponent().getClassName());
        return Start.run(next);
    }

    /** Taps the current store's page in the pager. */
    public static void openStore(Activity guest) {
        for (Fragment f : fragments(((FragmentActivity) guest).getSupportFragmentManager().getFragments())) {
            if (f instanceof ItemStore && f.isResumed()) {
                AuthScreens.tap(f.requireView());
                return;
            }
        }
        throw new AssertionError("no store page: " + Start.describe(guest));
    }

    static List<Fragment> fragments(List<Fragment> fragments) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : fragments) {
            all.add(f);
            all.addAll(fragments(f.getChildFragmentManager().getFragments()));
        }
        return all;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper and draws frames (the sliding panel moves as it is drawn) until the activity shows the
     * text (background calls are real threads), up to 10 s.
     */
    public static boolean waitFor(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
            if (Start.texts(activity.getWindow().getDecorView()).contains(text)) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
