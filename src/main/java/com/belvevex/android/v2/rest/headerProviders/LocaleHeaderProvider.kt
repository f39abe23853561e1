package com.belvevex.android.v2.rest.headerProviders

import java.util.Locale
import okhttp3.Request

/**
 * Manager responsible for add the device language header to requests.
 */
class LocaleHeaderProvider {
    /**
     * Sets Accept-Language to the current default locale, e.g. "en-US"; header() replaces any
     * existing value.
     */
    fun addLocaleHeader(requestBuilder: Request.Builder) {
        val locale = Locale.getDefault()
        requestBuilder.header(ACCEPT_LANGUAGE, locale.language + "-" + locale.country)
    }

    companion object {
        private const val ACCEPT_LANGUAGE = "Accept-Language"
    }
}
