/*
 * Builds JSON data-field objects for a user profile and sends them through an IterableApi
 * instance, reporting outcomes to the eventHandler callback. Every attribute update funnels into
 * setUserAttributes, which calls updateUser and then reports UPDATE_USER_INFO success.
 * addUserIdentity must run before email or name updates: it sets the user id first, then sends
 * email, names and app info, or reports a failure when the email is null. Device and identity
 * updates merge nested objects, while location, email-only, last-name and store updates do not.
 */
package expo.modules.iterablemodule

import com.iterable.iterableapi.IterableApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import unnamed.IterableError

class IterableUserHandler(
    private val iterableApi: IterableApi = IterableApi.getInstance(),
    private val eventHandler: (IterableOperation, Result<Unit>) -> Unit
) {
    /**
     * Success is reported unconditionally once updateUser returns, so the callback never reflects
     * a failed update.
     */
    private fun setUserAttributes(dataFields: JSONObject, mergeNestedObjects: Boolean = false) {
        iterableApi.updateUser(dataFields, mergeNestedObjects)

        eventHandler(
            IterableOperation.UPDATE_USER_INFO,
            Result.success(Unit)
        )
    }

    fun cleanUser() {
        // Only the user id is cleared; no attribute update or event is sent.
        iterableApi.setUserId(null)
    }

    fun updateLocationAttributes(latitude: Double, longitude: Double) {
        val geoLocation = JSONObject()
            .put(ATTRIBUTE_LATITUDE_KEY, latitude)
            .put(ATTRIBUTE_LONGITUDE_KEY, longitude)

        // Produces {"user_geo_location":{"lat":..,"lon":..}}, sent without merging nested objects.
        val userAttribute = JSONObject().put(ATTRIBUTE_GEO_LOCATION_KEY, geoLocation)
        setUserAttributes(userAttribute)
    }

    /**
     * Null inputs fall back to "unknown" and the current formatted time, so both keys are always
     * present.
     */
    fun updateDeviceAttributes(appVersion: String?, date: String?) {
        val appInfo = JSONObject()
            .put(ATTRIBUTE_APP_VERSION, appVersion ?: "unknown")
            .put(ATTRIBUTE_LAST_USED_UPDATE, date ?: currentUTCTime())

        val userAttribute = JSONObject().put(ATTRIBUTE_ADDITIONAL_INFO, appInfo)
        // Merging lets additional_info be combined with existing nested values rather than sent as
        // a replacement.
        setUserAttributes(userAttribute, mergeNestedObjects = true)
    }

    fun updateEmail(email: String) {
        val userAttribute = JSONObject().put(ATTRIBUTE_USER_EMAIL, email)
        setUserAttributes(userAttribute)
    }

    fun updateUserAttributes(attributes: Map<String, Any>) {
        // JSONObject(Map) converts the map, including nested maps, into the payload.
        setUserAttributes(JSONObject(attributes), mergeNestedObjects = true)
    }

    fun addUserIdentity(user: User, appVersion: String?) {
        Logger.log("Iterable: Updating user to $user")
        val userId = user.userId
        // The id is set before any attribute update, and stays set even when the email check below
        // fails.
        iterableApi.setUserId(userId)

        if (user.email != null) {
            updateEmailAndAdditionalInfo(user, appVersion)
            Logger.log("Iterable: User updated to $userId")
        } else {
            val errorMessage = "Iterable: User set to $userId with no email"
            // No attributes are sent in this branch; only the failure reaches the callback.
            eventHandler(
                IterableOperation.UPDATE_USER_INFO,
                Result.failure(IterableError(errorMessage))
            )
            Logger.log("Iterable: Failed to set email address because it's empty", 6)
        }
    }

    /**
     * An empty list still sends an empty array under favorite_stores.
     */
    fun updateFavoriteStores(favoriteStores: List<FavoriteStore>) {
        val favoriteStoresArray = JSONArray()

        for (favoriteStore in favoriteStores) {
            val storeObject = JSONObject()
                .put(ATTRIBUTE_STORE_ID, favoriteStore.storeId)
                .put(ATTRIBUTE_STORE_NAME, favoriteStore.storeName)
            favoriteStoresArray.put(storeObject)
        }

        val jsonObject = JSONObject().put(ATTRIBUTE_FAVORITE_STORES, favoriteStoresArray)
        setUserAttributes(jsonObject)
    }

    /**
     * Callers have already checked the email; the let guard repeats that check.
     */
    private fun updateEmailAndAdditionalInfo(user: User, appVersion: String?) {
        user.email?.let { email ->
            val dataFieldsEmail = JSONObject().put(ATTRIBUTE_USER_EMAIL, email)
            val appInfo = JSONObject()
                .put(ATTRIBUTE_APP_VERSION, appVersion ?: "unknown")
                .put(ATTRIBUTE_LAST_USED_UPDATE, currentUTCTime())
            dataFieldsEmail.put(ATTRIBUTE_ADDITIONAL_INFO, appInfo)

            // A first name that is empty or equal to the email is left out.
            user.firstName?.takeIf { it.isNotEmpty() && it != email }?.let { firstName ->
                dataFieldsEmail.put(ATTRIBUTE_FIRST_NAME, firstName)
            }

            user.preferredLanguage?.takeIf { it.isNotEmpty() }?.let { preferredLanguage ->
                dataFieldsEmail.put(ATTRIBUTE_PREFERRED_LANGUAGE, preferredLanguage)
            }

            // One update carries email, additional_info, and the optional first name and language.
            setUserAttributes(dataFieldsEmail, mergeNestedObjects = true)

            // The last name is sent in a separate update
            user.lastName?.takeIf { it.isNotEmpty() && it != email }?.let { lastName ->
                val dataFieldsLastName = JSONObject().put(ATTRIBUTE_LAST_NAME, lastName)
                // Sent without merging, so a user with a last name produces two success events.
                setUserAttributes(dataFieldsLastName)
            }
        }
    }

    private fun currentUTCTime(): String {
        // Uses the device's default time zone, with ZZ appending its numeric offset, and the
        // default locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZ", Locale.getDefault())
        val date = Date()

        return dateFormat.format(date)
    }

    /**
     * These strings are the exact data-field keys written to the user profile.
     */
    companion object {
        private const val ATTRIBUTE_FIRST_NAME = "first_name"
        private const val ATTRIBUTE_LAST_NAME = "last_name"
        private const val ATTRIBUTE_APP_VERSION = "appVersion"
        private const val ATTRIBUTE_LAST_USED_UPDATE = "appLastUsedDate"
        private const val ATTRIBUTE_USER_EMAIL = "email"
        private const val ATTRIBUTE_GEO_LOCATION_KEY = "user_geo_location"
        private const val ATTRIBUTE_ADDITIONAL_INFO = "additional_info"
        private const val ATTRIBUTE_LATITUDE_KEY = "lat"
        private const val ATTRIBUTE_LONGITUDE_KEY = "lon"
        private const val ATTRIBUTE_FAVORITE_STORES = "favorite_stores"
        private const val ATTRIBUTE_STORE_ID = "store_id"
        private const val ATTRIBUTE_STORE_NAME = "store_name"
        private const val ATTRIBUTE_PREFERRED_LANGUAGE = "preferred_language"
    }
}
