package com.belvevex.android.v2.activities;

import com.belvevex.android.HostTest;
import com.belvevex.android.presentation.ui.guest.GuestStoresMapFragmentTest;

import org.junit.Before;

/**
 * Test support: the host's part for a test class whose tests open MainActivity through MainScreen, with the
 * app's statics reset before each test.
 */
public abstract class SignedInMainTest extends HostTest {

    @Before
    public void reset() {
        GuestStoresMapFragmentTest.resetStatics();
    }
}
