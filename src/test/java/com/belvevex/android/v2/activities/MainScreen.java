package com.belvevex.android.v2.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.belvevex.android.Start;
import com.belvevex.android.data.repository.AppUserOnboardingRepositoryImpl;
import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.splash.SplashScreenActivity;
import com.belvevex.android.v2.manager.UserStorage;

import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: starts the app from the splash screen for a signed-in user who completed onboarding, with location
 * permission granted and the device at lat/lng, and returns the MainActivity it reaches. Tests that use it run with
 * {@code @Config(shadows = ShadowLocationServices.class)} and sign out in {@code @After} (AuthScreens.signOut()).
 */
public final class MainScreen {

    private MainScreen() {
    }

    public static MainActivity open(BackendStandIn backend, String email, String password, double lat, double lng)
            throws Exception {
        AuthScreens.storeSignedInUser(email, password);
        UserStorage storage = UserStorage.getInstance();
        storage.saveUserData(storage.getUserData().setId(backend.userInfo(email).get("id")));
        Context app = RuntimeEnvironment.getApplication();
        AppUserOnboardingRepositoryImpl onboarding = new AppUserOnboardingRepositoryImpl(app, storage);
        onboarding.setFF_ONBOARDING_COMPLETED();
        onboarding.setFF_ONBOARDING_LAST_KNOWN_USER_ID();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Branch (which MainActivity sets up) opens no session here: that would call its servers.
        io.branch.referral.Branch.expectDelayedSessionInitialization(true);
        return (MainActivity) Start.run(new Intent(app, SplashScreenActivity.class));
    }
}
