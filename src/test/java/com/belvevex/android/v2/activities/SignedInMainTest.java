package com.belvevex.android.v2.activities;

import com.belvevex.android.presentation.ui.auth.AuthScreens;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import stubs.backend.BackendStandIn;

/**
 * Test support: the backend stand-in for a test class whose tests open MainActivity through MainScreen, with the
 * app's statics reset before each test and the user signed out after it.
 */
public abstract class SignedInMainTest {

    protected static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = AuthScreens.startHost();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void reset() {
        GuestStoresMapFragmentTest.resetStatics();
    }

    @After
    public void signOut() {
        AuthScreens.signOut();
    }
}
