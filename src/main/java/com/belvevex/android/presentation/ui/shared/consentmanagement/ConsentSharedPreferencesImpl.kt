/*
 * Stores the two consent strings and a jurisdiction for each user in the app's private
 * SharedPreferences file. The strings are kept as plain keys, and a null value removes the key.
 * Jurisdictions live in one JSON object under FF_USER_CONSENT_MAP. It is read back with Gson and
 * written with JSONObject, so each save reads the whole map, changes one entry and writes all of
 * it again.
 */
package com.belvevex.android.presentation.ui.shared.consentmanagement

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Implementation of the consent shared preference
 */
class ConsentSharedPreferencesImpl(context: Context) : ConsentSharedPreferences {

    companion object {
        private const val FF_TCF_TC_STRING = "FF_TCF_TCString"
        private const val FF_US_PRIVACY_STRING = "FF_USPrivacy_String"
        private const val FF_USER_CONSENT_MAP = "FF_USER_CONSENT_MAP"
    }

    /**
     * The file is named after the package, and clearPreferences wipes every key in it, not only
     * the ones defined here.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    override fun getUSPrivacyString(): String? {
        return sharedPreferences.getString(FF_US_PRIVACY_STRING, null)
    }

    override fun saveUSPrivacyString(value: String?) {
        // Removing the key on null means the getter returns null again instead of an old value.
        sharedPreferences.edit {
            value?.let {
                putString(FF_US_PRIVACY_STRING, it)
            } ?: run {
                remove(FF_US_PRIVACY_STRING)
            }
            apply()
        }
    }

    override fun getTCFTCString(): String? {
        return sharedPreferences.getString(FF_TCF_TC_STRING, null)
    }

    override fun getJurisdiction(userId: String): String? =
        getUserConsentMap()?.get(userId)

    override fun saveTCFTCString(value: String?) {
        sharedPreferences.edit {
            value?.let {
                putString(FF_TCF_TC_STRING, it)
            } ?: run {
                remove(FF_TCF_TC_STRING)
            }
            apply()
        }
    }

    override fun saveJurisdiction(userId: String, jurisdiction: String?) {
        sharedPreferences.edit {
            // A non-null jurisdiction with a non-empty userId adds or replaces that user's entry;
            // for example, saving u2 into {u1=a} gives {u1=a, u2=b}. A null jurisdiction or an
            // empty userId goes to the branch that removes userId from an existing map.
            jurisdiction?.takeIf { userId.isNotEmpty() }?.let {
                val userConsentMap = getUserConsentMap()
                if (userConsentMap != null) {
                    userConsentMap[userId] = it
                    saveUserConsentMap(userConsentMap)
                } else {
                    saveUserConsentMap(mutableMapOf(userId to it))
                }
            } ?: run {
                getUserConsentMap()?.let { userConsentMap ->
                    userConsentMap.remove(userId)
                    saveUserConsentMap(userConsentMap)
                }
            }
            apply()
        }
    }

    override fun clearPreferences() {
        with(sharedPreferences.edit()) {
            clear()
            apply()
        }
    }

    private fun saveUserConsentMap(map: Map<String, String>): Unit = sharedPreferences.edit {
        // Writes the map as one JSON object of user id to jurisdiction, the shape
        // getUserConsentMap parses back as Map<String, String>.
        val data = JSONObject(map.toMap())
        putString(FF_USER_CONSENT_MAP, data.toString())
        apply()
    }

    /**
     * Returns null both when the key is missing and when parsing fails, since runCatching swallows
     * the error. Callers then start a new map, so an unreadable map is replaced on the next save.
     */
    private fun getUserConsentMap(): MutableMap<String, String>? {
        val jsonString = sharedPreferences.getString(FF_USER_CONSENT_MAP, null)
        if (jsonString != null) {
            val gson = Gson()
            runCatching {
                val token = object : TypeToken<Map<String, String>>() {}
                val map = gson.fromJson<Map<String, String>>(jsonString, token.type)
                val mutableMap: MutableMap<String, String> = mutableMapOf()
                // Copying into a new map gives callers a MutableMap they can change before writing
                // it back.
                mutableMap.putAll(map)
                return mutableMap
            }
        }
        return null
    }
}
