/*
 * Implements FFJsonParser with org.json objects. The location and app info payloads are wrapped
 * one level deep under a single key, while the id and email payloads stay flat. A null id or email
 * gives an empty object with no field.
 */
package com.belvevex.android.utils

import com.belvevex.android.v2.utils.convertToDouble
import com.belvevex.android.v2.utils.formatLocationParam
import org.json.JSONException
import org.json.JSONObject

class FFJsonParserImpl : FFJsonParser {
    override fun createGeoLocationJson(lat: Double, lon: Double): JSONObject {
        // Each coordinate passes through formatLocationParam and then convertToDouble before it is
        // stored as lat or lon. The pair is nested under user_geo_location.
        val geoLocationJson = JSONObject()
            .put(ITERABLE_LATITUDE_KEY, formatLocationParam(lat).convertToDouble())
            .put(ITERABLE_LONGITUDE_KEY, formatLocationParam(lon).convertToDouble())
        return JSONObject().put(ITERABLE_GEO_LOCATION_KEY, geoLocationJson)
    }

    @Throws(JSONException::class)
    override fun createUserIdJson(userId: String?): JSONObject {
        val json = JSONObject()
        userId?. let { json.put(ITERABLE_USER_ID, it) }
        return json
    }

    @Throws(JSONException::class)
    override fun createEmailJson(email: String?): JSONObject {
        val json = JSONObject()
        email?.let { json.put(ITERABLE_USER_EMAIL, it) }
        return json
    }
    override fun createAppInfoJson(appVersion: String, date: String): JSONObject {
        val appInfo = JSONObject()
        appInfo.put(ITERABLE_APP_VERSION, appVersion)
        appInfo.put(ITERABLE_LAST_USED_UPDATE, date)
        // The result has the shape {"additional_info": {"appVersion": ..., "appLastUsedDate":
        // ...}}, and both values are stored as given.
        return JSONObject().put(ITERABLE_ADDITIONAL_INFO, appInfo)
    }

    companion object {
        private const val ITERABLE_LONGITUDE_KEY = "lon"
        private const val ITERABLE_LATITUDE_KEY = "lat"
        private const val ITERABLE_GEO_LOCATION_KEY = "user_geo_location"
        private const val ITERABLE_USER_ID = "userId"
        private const val ITERABLE_USER_EMAIL = "email"
        private const val ITERABLE_ADDITIONAL_INFO = "additional_info"
        private const val ITERABLE_APP_VERSION = "appVersion"
        private const val ITERABLE_LAST_USED_UPDATE = "appLastUsedDate"
    }
}
