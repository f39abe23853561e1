package com.belvevex.android.v2.rest.headerProviders

import android.os.Build
import okhttp3.Request

/**
 * Manager responsible for add user agent header to requests.
 */
class UserAgentHeaderProvider {
    /**
     * Method to generate the User-Agent header for a request.
     *
     * @param original       request.
     * @param requestBuilder The builder for the request.
     */
    fun addUserAgentHeader(original : Request, requestBuilder: Request.Builder) {

        // The URL is copied over unchanged from the original request.
        requestBuilder.url(original.url.newBuilder().build())

        // Add a user-agent header to every request.
        // Format: [app_name]/[version_name]/[version_code] Android/[os_version]/[device name]
        val osVersion : String = Build.VERSION.RELEASE
        val deviceName : String = Build.MODEL
        // For example, model "Pixel 7" on release 14 gives "flash-food-android/2.40.2/2720
        // Android/14/Pixel_7". header() replaces any existing value.
        requestBuilder.header(USER_AGENT , String.format("flash-food-android/2.40.2/2720 Android/%s/%s",
            osVersion ,
            deviceName.replace(" ", "_")))
    }

    companion object {
        private const val USER_AGENT = "User-agent"
    }
}
