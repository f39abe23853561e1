/*
 * Keeps the mParticle user in step with the app's stored user. It builds identity requests from
 * UserStorage data, tells whether identify must run, and writes profile attributes such as
 * location, marketing consent, notification state, language, names, birthday and pronoun. Each
 * attribute writer sends values straight to the current user when one is logged in, and otherwise
 * parks them in attributeList. checkAttributeList must be called later, once a user exists, to
 * flush the parked values.
 */
package com.belvevex.android.mParticle.user

import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.belvevex.android.App
import com.belvevex.android.v2.location.CityUtils
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.utils.formatLocationParam
import com.google.android.gms.maps.model.LatLng
import com.mparticle.MParticle
import com.mparticle.MParticle.IdentityType
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.MParticleUser
import java.util.LinkedHashMap
import java.util.Locale

class FFMParticleIdentityHelper(private val preferences: SharedPreferences) {

    /**
     * Returns null when there is no mParticle instance or no current user, so every caller uses
     * safe calls.
     */
    private fun getUser(): MParticleUser? {
        with(MParticle.getInstance()) {
            return this?.Identity()?.currentUser
        }
    }

    fun getIdentityRequest(): IdentityApiRequest {
        // Only the presence of the key matters and its stored value is never read. Without the
        // key, the request carries an empty user with no identities.
        if (preferences.contains("identity_type")) {
            return getIdentityRequestWithStorageIdentities()
        }
        return IdentityApiRequest.withEmptyUser().build()
    }

    fun isUserHasToBeIdentified(): Boolean {
        // Returns false only for a logged-in user whose identities equal the stored map. Map
        // equality ignores insertion order, so a missing user or any extra, missing or changed
        // identity means identify is needed.
        if (getUser() != null && (getUser()?.isLoggedIn == true) && getUser()?.userIdentities == getIdentitiesFromStorage()) {
            return false
        }
        return true
    }

    private fun getIdentityRequestWithStorageIdentities(): IdentityApiRequest {
        return IdentityApiRequest.withEmptyUser()
            .userIdentities(getIdentitiesFromStorage())
            .build()
    }

    private fun getIdentitiesFromStorage(): MutableMap<IdentityType, String> {
        val identityList: MutableMap<IdentityType, String> = LinkedHashMap()
        // With no stored user data the map stays empty. The user id fills both CustomerId and
        // Other, so an id plus an email gives three entries, and Other2 is added only when an
        // identity provider id exists.
        UserStorage.getInstance().userData?.let { userData ->
            userData.id?.let { id ->
                identityList[IdentityType.CustomerId] = id
                identityList[IdentityType.Other] = id
            }
            userData.email?.let { email -> identityList[IdentityType.Email] = email }
            userData.identityProviderId?.let { identityProviderId ->
                identityList[IdentityType.Other2] = identityProviderId
            }
        }
        return identityList
    }

    fun setUserLocationAttributes() {
        val userAttributes: MutableMap<String, Any> = LinkedHashMap()
        // The map is filled inside the location callback. If no location comes back it stays
        // empty, yet that empty map is still sent or merged. Geocoded fields are added only when
        // found, while latitude and longitude are always added for a known location.
        LocationManager.inst().getLastKnownLocation { location: LatLng? ->
            location?.let {
                val addressList =
                    CityUtils.getAddresses(App.context.applicationContext, it)
                val countryName = CityUtils.getCountryName(addressList)
                countryName?.let { name -> userAttributes[COUNTRY_KEY] = name }
                val city = CityUtils.getFirstFindCity(addressList)
                city?.let { cityValue -> userAttributes[CITY_KEY] = cityValue }
                val state = CityUtils.getRegionName(addressList)
                state?.let { stateValue -> userAttributes[STATE_KEY] = stateValue }
                userAttributes[LATITUDE] = formatLocationParam(it.latitude)
                userAttributes[LONGITUDE] = formatLocationParam(it.longitude)
            }
            // The login check runs when the callback fires, not when this method is called.
            if (getUser() != null && (getUser()?.isLoggedIn == true)) {
                getUser()?.setUserAttributes(userAttributes)
            } else {
                attributeList.putAll(userAttributes)
            }
        }
    }

    fun setMarketingAcceptedAttribute(accepted: Boolean) {
        if (getUser() != null && (getUser()?.isLoggedIn == true)) {
            getUser()?.setUserAttribute(MARKETING_ACCEPTED_KEY, accepted.toString())
        } else {
            attributeList[MARKETING_ACCEPTED_KEY] = accepted.toString()
        }
    }

    fun setBirthdayAttribute(birthday: String) = setUserAttribute(BIRTHDAY_KEY, birthday)

    fun setPronounAttribute(pronoun: String) = setUserAttribute(PRONOUN_KEY, pronoun)

    /**
     * Shared by the birthday and pronoun setters. A value parked twice under the same key keeps
     * only the latest one.
     */
    private fun setUserAttribute(key: String, value: String) {
        if (getUser() != null && (getUser()?.isLoggedIn == true)) {
            getUser()?.setUserAttribute(key, value)
        } else {
            attributeList[key] = value
        }
    }

    fun updateNotificationEnabled() {
        val notificationEnabled =
            NotificationManagerCompat.from(App.context.applicationContext).areNotificationsEnabled()

        if (getUser() != null && (getUser()?.isLoggedIn == true)) {
            val userAttrNotificationEnabled =
                getUser()?.userAttributes?.get(NOTIFICATION_ENABLED_KEY)?.toString()
            // Compares string forms, so a stored "true" with notifications still on causes no
            // write and only a change is sent.
            if (userAttrNotificationEnabled != notificationEnabled.toString()) {
                getUser()?.setUserAttribute(NOTIFICATION_ENABLED_KEY, notificationEnabled.toString())
            }
        } else {
            // While the user is not logged in, the current state is parked every time and replaces
            // any earlier parked value.
            attributeList[NOTIFICATION_ENABLED_KEY] = notificationEnabled.toString()
        }
    }

    fun setUserFirstAndLastNameCachedAttributes() {
        UserStorage.getInstance().userData?.let {
            val userAttributes: MutableMap<String, Any> = LinkedHashMap()

            userAttributes[FIRST_NAME_KEY] = it.firstName.toString()
            userAttributes[LAST_NAME_KEY] = it.lastName.toString()

            if (getUser() != null && (getUser()?.isLoggedIn == true)) {
                getUser()?.setUserAttributes(userAttributes)
            } else {
                attributeList.putAll(userAttributes)
            }
        }
    }

    /**
     * Pushes every parked attribute to the current user without checking login, then empties the
     * list. No other method reads attributeList.
     */
    fun checkAttributeList() {
        if (attributeList.isNotEmpty()) {
            for (attributeData in attributeList) {
                getUser()?.setUserAttribute(attributeData.key, attributeData.value)
            }
            attributeList.clear()
        }
    }

    fun updatePreferredLanguage() {
        // Joins language and country with a dash, so "en" and "US" give "en-US", while an empty
        // country leaves "en-".
        val updatedLanguage = Locale.getDefault().language + "-" + Locale.getDefault().country
        if (getUser() != null && (getUser()?.isLoggedIn == true)) {
            val userPreferredLanguage = getUser()?.userAttributes?.get(PREFERRED_LANGUAGE_KEY)
            // The user is written only when the stored value differs from the new string.
            if (userPreferredLanguage != updatedLanguage) {
                getUser()?.setUserAttribute(PREFERRED_LANGUAGE_KEY, updatedLanguage)
            }
        } else {
            attributeList[PREFERRED_LANGUAGE_KEY] = updatedLanguage
        }
    }

    companion object {
        private const val COUNTRY_KEY = "country"
        private const val CITY_KEY = "city"
        private const val STATE_KEY = "state"
        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"
        private const val MARKETING_ACCEPTED_KEY = "marketing_accepted"
        private const val NOTIFICATION_ENABLED_KEY = "notifications_enabled"
        private const val PREFERRED_LANGUAGE_KEY = "preferred_language"
        private const val FIRST_NAME_KEY = "first_name"
        private const val LAST_NAME_KEY = "last_name"
        private const val BIRTHDAY_KEY = "birthday"
        private const val PRONOUN_KEY = "pronoun"
    }

    // Attributes held back until the user is logged in, applied by checkAttributeList()
    private val attributeList: MutableMap<String, Any> = LinkedHashMap()
}
