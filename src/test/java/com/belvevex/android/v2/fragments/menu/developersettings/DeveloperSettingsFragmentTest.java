/*
 * Checks the developer settings screen. The test stores a terms-and-conditions preference through
 * a direct API call, then opens the screen from the drawer. It expands the preferences and
 * onboarding sections, comparing their texts with the stored value and with an onboarding
 * repository. It then taps both clear actions and expects the onboarding value empty in storage
 * and on screen, the preferences gone on the backend, and a toast.
 */
package com.belvevex.android.v2.fragments.menu.developersettings;

import android.widget.TextView;

import com.belvevex.android.R;
import com.belvevex.android.data.repository.AppUserOnboardingRepositoryImpl;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest;
import com.belvevex.android.presentation.ui.guest.ShadowLocationServices;
import com.belvevex.android.presentation.ui.onboard.ShadowAdvertisingIdClient;
import com.belvevex.android.v2.activities.MainActivity;
import com.belvevex.android.v2.activities.MainScreen;
import com.belvevex.android.v2.activities.SignedInMainTest;
import com.belvevex.android.v2.fragments.menu.MenuScreens;
import com.belvevex.android.v2.manager.UserStorage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J29: developer settings from the drawer menu show the stand-in's stored preferences and the app's stored
 * onboarding dates; its clear actions clear them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowAdvertisingIdClient.class}, qualifiers = "w411dp-h891dp",
        instrumentedPackages = "com.google.android.gms.ads.identifier")
public class DeveloperSettingsFragmentTest extends SignedInMainTest {

    @BeforeClass
    public static void seed() throws Exception {
        backend.createUser("tor.vik@example.com", "Secret123", "Tor", "Vik");
    }

    @Test
    public void showsStoredPreferencesAndDatesAndClearsThem() throws Exception {
        GuestStoresMapFragmentTest.resetStatics();
        // Written before MainScreen.open, so the screen finds the preference already stored when
        // it loads.
        MenuScreens.call(backend, "tor.vik@example.com", "Secret123", "POST", "/api/v2/user/preferences",
                "{\"preferences\":{\"terms_and_conditions_accepted_date\":\"2026-12-01T10:00:00Z\"}}");
        MainActivity main = MainScreen.open(backend, "tor.vik@example.com", "Secret123", 43.6490, -79.3960);
        MenuScreens.open(main, R.id.developerSettings, DeveloperSettingsFragment.class);
        // Built over the same application and UserStorage instance, so it reads the stored
        // onboarding value that the screen displays.
        AppUserOnboardingRepositoryImpl onboarding =
                new AppUserOnboardingRepositoryImpl(RuntimeEnvironment.getApplication(), UserStorage.getInstance());

        AuthScreens.tap(main.findViewById(R.id.tvToggleUserPrefsContent));
        // endsWith lets the view show a label before the stored value; the wait covers the
        // asynchronous load.
        assertTrue(AuthScreens.waitFor(() -> text(main, R.id.tvTermsAndConditionsDate).endsWith("2026-12-01T10:00:00Z"), 10));
        AuthScreens.tap(main.findViewById(R.id.app_user_onboard_data));
        assertEquals(onboarding.getFF_ONBOARDING_COMPLETED(), text(main, R.id.ff_onboarding_completed));
        // The value must be set and begin with "20" before clearing, so the later empty result
        // proves the clear action worked.
        assertTrue(text(main, R.id.ff_onboarding_completed).startsWith("20"));

        AuthScreens.tap(main.findViewById(R.id.clearAppOnboard));
        // After clearing, the repository gives an empty string, not null.
        assertEquals("", onboarding.getFF_ONBOARDING_COMPLETED());
        assertEquals("", text(main, R.id.ff_onboarding_completed));
        AuthScreens.tap(main.findViewById(R.id.tv_delete_preferences));
        // MenuScreens.call returns "HTTP 404" once the preferences no longer exist on the backend,
        // so the wait ends only after the deletion.
        assertTrue(AuthScreens.waitFor(() -> MenuScreens.call(backend, "tor.vik@example.com", "Secret123", "GET",
                "/api/v2/user/preferences", null).equals("HTTP 404"), 10));
        assertTrue(AuthScreens.waitFor(() -> "User preferences deleted".equals(ShadowToast.getTextOfLatestToast()), 10));
    }

    // Casts without a check, so an id that is not a TextView throws ClassCastException.
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
