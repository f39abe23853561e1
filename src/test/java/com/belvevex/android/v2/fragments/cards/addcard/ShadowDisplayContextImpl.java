package com.belvevex.android.v2.fragments.cards.addcard;

import android.view.Display;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDisplay;

/**
 * Test shadow: under Robolectric an activity's base context is not tied to a display, so Context.getDisplay()
 * throws where a device returns the activity's display (AddPaymentCardFragment reads the screen metrics from it);
 * here every context answers with the default display.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowDisplayContextImpl extends ShadowContextImpl {

    @Implementation
    protected Display getDisplay() {
        return ShadowDisplay.getDefaultDisplay();
    }
}
