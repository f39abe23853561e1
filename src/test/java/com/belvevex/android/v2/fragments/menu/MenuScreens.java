package com.belvevex.android.v2.fragments.menu;

import android.view.Gravity;

import androidx.fragment.app.Fragment;
import com.belvevex.android.R;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.views.FFDrawerLayout;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import stubs.backend.BackendStandIn;

import static com.belvevex.android.v2.fragments.FoodDetailsFragmentTest.drawUntil;
import static org.junit.Assert.assertTrue;

/** Test support for the drawer menu's screens: tap an entry, find the screen it opened, call the stand-in as a user. */
public final class MenuScreens {

    private MenuScreens() {
    }

    /** Opens the drawer, taps the menu entry with this id and returns the fragment of this type that it opened. */
    public static <T extends Fragment> T open(MainActivity main, int entry, Class<T> type) throws InterruptedException {
        FFDrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        main.openNavigation();
        assertTrue(drawUntil(main, () -> drawer.isDrawerOpen(Gravity.START)));
        AuthScreens.tap(main.findViewById(entry));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " did not open");
    }

    /** Calls the stand-in as the user (a token from signing in); returns the body, or the HTTP code on an error. */
    public static String call(BackendStandIn backend, String email, String password, String method, String path,
                              String body) {
        RequestBody json = body == null ? null : RequestBody.create(body, MediaType.get("application/json"));
        Request request = new Request.Builder().url(backend.url() + path).method(method, json)
                .header("Authorization", "Bearer " + backend.issueToken(email, password)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : "HTTP " + response.code();
        } catch (java.io.IOException e) {
            throw new AssertionError(method + " " + path, e);
        }
    }
}
