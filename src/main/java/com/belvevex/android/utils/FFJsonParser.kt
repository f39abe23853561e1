/*
 * Declares builders for small JSON payloads that hold a geolocation, a user id, an email or app
 * version info. The id and email builders may throw JSONException.
 */
package com.belvevex.android.utils

import org.json.JSONException
import org.json.JSONObject

interface FFJsonParser {
    fun createGeoLocationJson(lat: Double, lon: Double): JSONObject
    @Throws(JSONException::class)
    fun createUserIdJson(userId: String?): JSONObject
    @Throws(JSONException::class)
    fun createEmailJson(email: String?): JSONObject
    fun createAppInfoJson(appVersion: String, date: String): JSONObject
}
