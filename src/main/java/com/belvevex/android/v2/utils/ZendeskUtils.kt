/*
 * Builds the setup for support requests made through the Zendesk Support SDK. One method sets the
 * Help Center locale from the device's default language. The other gathers language, OS, account,
 * app, device, network, user and country details into custom fields, then hands them to the
 * RequestActivity builder with a fixed subject and form id. Each helper reads its value fresh on
 * every call from the default locale, Build, PackageManager, ConnectivityManager, UserStorage or
 * the authentication executor. Several lookups fall back to an empty string or a default label
 * instead of failing.
 */
package com.belvevex.android.v2.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v3.authentication.AuthenticationProvider
import java.util.Locale
import zendesk.support.CustomField
import zendesk.support.Support
import zendesk.support.request.RequestActivity

/**
 * Holds no mutable state, so every call recomputes its values and nothing needs resetting between
 * requests.
 */
object ZendeskUtils {
    /**
     * Numeric ids of custom fields on the support form; getRequestConfiguration pairs each of them
     * with a computed value.
     */
    private const val EMAIL_FIELD_ID = 360042102594
    private const val RECEIPT_FIELD_ID = 360052046974
    private const val APP_VERSION_FIELD_ID = 360045741014
    private const val NETWORK_TYPE_FIELD_ID = 360042046333
    private const val DEVICE_NAME_FIELD_ID = 360042102634
    private const val OS_VERSION_FIELD_ID = 360045740994
    private const val LANGUAGE_FIELD_ID = 360027095073
    private const val USER_ID_FIELD_ID = 360042102514
    private const val COUNTRY_FIELD_ID = 360043400173

    /**
     * Form that the custom fields are attached to; the L suffix makes it a Long, like the field
     * ids, which are already Long because they exceed the Int range.
     */
    private const val TICKET_FORM_ID = 360004193754L

    private const val REQUEST_SUBJECT = "App Inquiry"

    private const val SPANISH_LANGUAGE = "es"
    private const val US_COUNTRY = "United States"
    private const val CA_COUNTRY = "Canada"
    private const val OTHER_COUNTRY = "Other Country"

    /**
     * Every cellular connection gets this label, whatever its actual generation.
     */
    private const val MOBILE_NETWORK_TYPE = "LTE"
    private const val WIFI_NETWORK_TYPE = "Wi-Fi"

    /**
     * Update Help Center localization to English (default) or currently language that is supported on FlashFood.
     */
    fun updateZendeskLocalization() {
        // Matching uses only the language code, so fr_FR and fr_CA both get Canadian French, es_MX
        // gets plain Spanish, and any other language, such as German, falls back to US English.
        Support.INSTANCE.setHelpCenterLocaleOverride(
            when (Locale.getDefault().language) {
                Locale.CANADA_FRENCH.language -> {
                    Locale.CANADA_FRENCH
                }
                SPANISH_LANGUAGE -> {
                    Locale.forLanguageTag("es")
                }
                else -> {
                    Locale.US
                }
            }
        )
    }

    /**
     * Set user information to the Request Activity configuration.
     */
    fun getRequestConfiguration(context: Context): zendesk.configurations.Configuration {
        // All values are computed in this order each time the method is called; a null user id is
        // passed through as it is.
        val customFields = arrayListOf(
            CustomField(LANGUAGE_FIELD_ID, getLanguage()),
            CustomField(OS_VERSION_FIELD_ID, getOSVersion()),
            CustomField(EMAIL_FIELD_ID, getEmail()),
            CustomField(APP_VERSION_FIELD_ID, getAppVersion(context)),
            CustomField(DEVICE_NAME_FIELD_ID, getDeviceName()),
            CustomField(NETWORK_TYPE_FIELD_ID, getNetworkType(context)),
            CustomField(USER_ID_FIELD_ID, getUserId()),
            CustomField(COUNTRY_FIELD_ID, getCountry(context.resources.configuration)),
        )
        // Subject and form id are the same for every request; only the field values change.
        return RequestActivity.builder()
            .withRequestSubject(REQUEST_SUBJECT)
            .withTicketForm(TICKET_FORM_ID, customFields)
            .config()
    }

    private fun getLanguage(): String {
        // Each language gets a different label: French uses its own name ("français" capitalized
        // to "Français"), Spanish uses its English name "Spanish", and every other language, such
        // as German, is labelled "English" because the fallback always describes Canada's
        // language.
        return when (Locale.getDefault().language) {
            Locale.CANADA_FRENCH.language -> {
                Locale.CANADA_FRENCH.getDisplayLanguage(Locale.CANADA_FRENCH).capitalize()
            }
            SPANISH_LANGUAGE -> {
                Locale.forLanguageTag("es").getDisplayLanguage(Locale.ENGLISH).capitalize()
            }
            else -> {
                Locale.CANADA.getDisplayLanguage(Locale.US)
            }
        }
    }

    private fun getOSVersion(): String = Build.VERSION.RELEASE

    /**
     * A missing email becomes an empty field rather than null.
     */
    private fun getEmail() = UserStorage.getInstance().userData.email ?: ""

    private fun getAppVersion(context: Context): String {
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is logged and reported as an empty version so the configuration
            // can still be built.
            e.printStackTrace()
        }
        return ""
    }

    private fun getDeviceName(): String = Build.MODEL

    private fun getNetworkType(context: Context): String {
        return getNetworkTypeForAPI23AndHigher(context)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getNetworkTypeForAPI23AndHigher(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Transports are checked in priority order, so a network that reports both Wi-Fi and VPN
        // yields "Wi-Fi". A null active network or null capabilities makes every check false, so
        // control falls through to the else branch.
        when {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> {
                return WIFI_NETWORK_TYPE
            }
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> {
                return MOBILE_NETWORK_TYPE
            }
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) == true -> {
                return "Bluetooth"
            }
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> {
                return "Ethernet"
            }
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true -> {
                return "VPN"
            }
            else -> {
                // The LoWPAN transport constant exists only from API 27, so it is checked only
                // behind this version guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    if (connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            ?.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) == true) {
                        return "LoWPAN"
                    }
                }
                return when {
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) == true -> {
                        "Wi-Fi Aware"
                    }
                    else -> {
                        // No known transport (e.g. no active network)
                        ""
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun getUserId(): String? {
        // The result goes straight into the user id field and may be null.
        return AuthenticationProvider.getAuthenticationExecutor().getUserId()
    }

    private fun getCountry(configuration: Configuration): String {
        var country: String
        try {
            // Reads the country of the first locale in the list, for example "US" for en_US; if
            // this throws, the older single locale field is read instead.
            country = configuration.locales.get(0).country
        } catch (e: Exception) {
            country = configuration.locale.country
        }
        // Only the US and CA country codes get their own labels; an empty code or any other code,
        // such as FR, becomes "Other Country".
        return when (country) {
            Locale.US.country ->  US_COUNTRY
            Locale.CANADA.country ->  CA_COUNTRY
            else -> OTHER_COUNTRY
        }
    }
}
