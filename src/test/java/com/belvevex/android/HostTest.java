package com.belvevex.android;

import com.belvevex.android.presentation.ui.auth.AuthScreens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.backend.BackendStandIn;

/**
 * Test support: the host's part for a test class, the backend stand-in (with the key store) started before its
 * tests and stopped after them, and the user signed out after each test.
 */
public abstract class HostTest {

    protected static BackendStandIn backend;

    @BeforeClass
    public static void startHost() {
        backend = AuthScreens.startHost();
    }

    @AfterClass
    public static void stopHost() {
        backend.stop();
    }

    @After
    public void signOut() {
        AuthScreens.signOut();
    }
}
