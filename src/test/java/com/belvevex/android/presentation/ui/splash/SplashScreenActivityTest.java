package com.belvevex.android.presentation.ui.splash;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.belvevex.android.Start;
import com.belvevex.android.presentation.ui.auth.AuthActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the app starts on the splash screen and, with no stored user, opens the sign-in choices. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("belvevex.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void withNoStoredUserOpensTheAuthMethodScreen() throws Exception {
        Activity activity = Start.run(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));

        assertEquals(AuthActivity.class, activity.getClass());
        String screen = Start.describe(activity);
        assertTrue(screen, screen.contains("AuthMethodFragment"));
    }
}
