// Stand-in for Zendesk's Android SDK (not served): its R class, as a library's R stands in an app
// build, holding the same value as the app's R for the same name.
package com.zendesk.sdk;

public final class R {
    public static final class id_2 {
        public static int image = com.belvevex.android.R.id.image;
    }
}
