/*
 * Stores onboarding progress and privacy-consent data in one private SharedPreferences file opened
 * when the class is built. Progress steps are saved as the ISO 8601 time at which their set method
 * ran, and the clear methods remove them again. The jurisdiction code and consent strings are
 * saved exactly as given through property setters. Consent purposes are spread over several keys:
 * one string set lists the purpose ids, and each id holds its own boolean. Every read falls back
 * to DEFAULT_VALUE for a key that was never written or has been removed. Every write uses apply(),
 * so later reads in this process see the change at once while the disk write happens in the
 * background.
 */
package com.belvevex.android.data.repository

import android.content.Context
import android.content.SharedPreferences
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.v2.manager.UserStorage
import com.google.gson.internal.bind.util.ISO8601Utils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject

class AppUserOnboardingRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val userStorage: UserStorage,
) : AppUserOnboardingRepository {

    /**
     * Every member reads and writes this one file, so clearing it also wipes consent data, not
     * just onboarding progress.
     */
    private val onboardingPreferences: SharedPreferences =
        context.getSharedPreferences(
            APP_ONBOARDING_PREFERENCES_KEY, Context.MODE_PRIVATE
        )

    /**
     * Holds the timestamp written by the matching set method, or DEFAULT_VALUE if that method has
     * not run since the last clear; the elvis only covers getString's platform-nullable return.
     */
    override val FF_PUSH_AND_EMAIL_COMPLETED: String get() =
        onboardingPreferences.getString(Companion.FF_PUSH_AND_EMAIL_COMPLETED, DEFAULT_VALUE) ?: DEFAULT_VALUE
    override val FF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED: String get() =
        onboardingPreferences.getString(Companion.FF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED, DEFAULT_VALUE)
            ?: DEFAULT_VALUE

    override val FF_ONBOARDING_COMPLETED: String get() =
        onboardingPreferences.getString(Companion.FF_ONBOARDING_COMPLETED, DEFAULT_VALUE) ?: DEFAULT_VALUE

    override fun getFF_ONBOARDING_COMPLETED_APP_VERSION(): String =
        onboardingPreferences.getString(Companion.FF_ONBOARDING_COMPLETED_APP_VERSION, DEFAULT_VALUE)
            ?: DEFAULT_VALUE

    /**
     * Declared nullable, but the elvis fallback means it never returns null.
     */
    override val FF_ONBOARDING_LAST_KNOWN_USER_ID: String? get() =
        onboardingPreferences.getString(Companion.FF_ONBOARDING_LAST_KNOWN_USER_ID, DEFAULT_VALUE)
            ?: DEFAULT_VALUE

    /**
     * Stores the current time rather than a boolean, which keeps both the fact that the step
     * happened and when it happened; calling it again overwrites the time.
     */
    override fun setFF_PUSH_AND_EMAIL_COMPLETED() {
        onboardingPreferences.edit()
            .putString(
                    Companion.FF_PUSH_AND_EMAIL_COMPLETED,
                    getCurrentIsoDateString()
            )
            .apply()
    }
    override fun setFF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED() {
        onboardingPreferences.edit()
            .putString(
                Companion.FF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED,
                getCurrentIsoDateString()
            )
            .apply()
    }

    override fun setFF_ONBOARDING_COMPLETED() {
        onboardingPreferences.edit()
            .putString(Companion.FF_ONBOARDING_COMPLETED, getCurrentIsoDateString())
            .apply()
    }

    override fun setFF_ONBOARDING_COMPLETED_APP_VERSION() {
        onboardingPreferences.edit()
            .putString(Companion.FF_ONBOARDING_COMPLETED_APP_VERSION, "2.40.2")
            .apply()
    }

    /**
     * Reads userStorage at call time, so it saves whatever user is loaded at that moment; if the
     * id is null, putString removes the key and the getter returns DEFAULT_VALUE.
     */
    override fun setFF_ONBOARDING_LAST_KNOWN_USER_ID() {
        onboardingPreferences.edit()
            .putString(Companion.FF_ONBOARDING_LAST_KNOWN_USER_ID, userStorage.userData.id)
            .apply()
    }

    /**
     * Removes every key in the file, including the consent strings, the purpose id set and every
     * per-purpose boolean.
     */
    override fun clearOnboardingPreferences() {
        onboardingPreferences.edit().clear().apply()
    }

    /**
     * The setter writes the value unchanged; assigning null removes the key, so the next read
     * returns DEFAULT_VALUE.
     */
    override var FF_CONSENT_JURISDICTION_CODE: String? get() =
        onboardingPreferences.getString(Companion.FF_CONSENT_JURISDICTION_CODE, DEFAULT_VALUE)
            ?: DEFAULT_VALUE

        set(value) {
        onboardingPreferences.edit()
            .putString(Companion.FF_CONSENT_JURISDICTION_CODE, value)
            .apply()
    }

    override fun setFF_CONSENT_PRIVACY_PURPOSES_LAST_REVIEWED() {
        onboardingPreferences.edit()
            .putString(
                Companion.FF_CONSENT_PRIVACY_PURPOSES_LAST_REVIEWED,
                getCurrentIsoDateString()
            )
            .apply()
    }

    override val FF_CONSENT_PRIVACY_PURPOSES_LAST_REVIEWED: String get() =
        onboardingPreferences.getString(
            Companion.FF_CONSENT_PRIVACY_PURPOSES_LAST_REVIEWED,
            DEFAULT_VALUE
        ) ?: DEFAULT_VALUE

    override var FF_CONSENT_IABUSPRIVACY_STRING: String get() =
        onboardingPreferences.getString(
            Companion.FF_CONSENT_IABUSPRIVACY_STRING,
            DEFAULT_VALUE
        ) ?: DEFAULT_VALUE

        set(value) {
        onboardingPreferences.edit()
            .putString(Companion.FF_CONSENT_IABUSPRIVACY_STRING, value)
            .apply()
    }

    override var FF_CONSENT_IABTCF_TCSTRING: String get() =
        onboardingPreferences.getString(
            Companion.FF_CONSENT_IABTCF_TCSTRING,
            DEFAULT_VALUE
        ) ?: DEFAULT_VALUE

        set(value) {
        onboardingPreferences.edit()
            .putString(Companion.FF_CONSENT_IABTCF_TCSTRING, value)
            .apply()
    }

    /**
     * Kept as a String like the other consent fields, so callers must parse it themselves.
     */
    override var FF_CONSENT_IABTCF_GDPRAPPLIES: String get() =
        onboardingPreferences.getString(
            Companion.FF_CONSENT_IABTCF_GDPRAPPLIES,
            DEFAULT_VALUE
        ) ?: DEFAULT_VALUE

        set(value) {
        onboardingPreferences.edit()
            .putString(Companion.FF_CONSENT_IABTCF_GDPRAPPLIES, value)
            .apply()
    }

    /**
     * Rebuilds the map from the stored id set, reading each id's boolean and defaulting to false;
     * for example, ids {a, b} with only a stored as true give {a=true, b=false}. A missing or
     * empty id set gives null, not an empty map.
     */
    override var FF_CONSENT_PURPOSES: Map<String, Boolean>?
        get() {
        val strings = onboardingPreferences.getStringSet(Companion.FF_CONSENT_PURPOSES, null)
        val result: MutableMap<String, Boolean>? = if (!strings.isNullOrEmpty()) {
            mutableMapOf()
        } else null

        strings?.forEach {
            result?.put(it, onboardingPreferences.getBoolean(it, false))
        }
        return result
    }

        set(purposes) {
            // Assigning null returns early and leaves the stored purposes as they were; it does
            // not clear them.
            purposes ?: return
        val editor = onboardingPreferences.edit()
            .putStringSet(Companion.FF_CONSENT_PURPOSES, purposes.keys)

        // All writes go through the one editor, so the apply() after the loop also commits the id
        // set queued above.
        purposes.forEach { (purposeId, status) ->
            editor.putBoolean(purposeId, status)
        }
        editor.apply()
    }

    override val FF_ONBOARDING_CONSENT_QUEBEC_COMPLETED: String get() =
        onboardingPreferences.getString(
            Companion.FF_ONBOARDING_CONSENT_QUEBEC_COMPLETED, DEFAULT_VALUE
        )
            ?: DEFAULT_VALUE

    override fun setFF_ONBOARDING_CONSENT_QUEBEC_COMPLETED() {
        onboardingPreferences.edit()
            .putString(
                Companion.FF_ONBOARDING_CONSENT_QUEBEC_COMPLETED,
                getCurrentIsoDateString()
            )
            .apply()
    }

    /**
     * Removes only this key, so the getter falls back to DEFAULT_VALUE and every other flag stays
     * the same.
     */
    override fun clearFF_ONBOARDING_CONSENT_QUEBEC_COMPLETED() {
        onboardingPreferences.edit()
            .remove(Companion.FF_ONBOARDING_CONSENT_QUEBEC_COMPLETED)
            .apply()
    }

    /**
     * Unlike clearOnboardingPreferences, this removes only the completion timestamp.
     */
    override fun clearFF_ONBOARDING_COMPLETED() {
        onboardingPreferences.edit()
            .remove(Companion.FF_ONBOARDING_COMPLETED)
            .apply()
    }

    /**
     * Gson's formatter writes the date in UTC with a trailing Z and no milliseconds.
     */
    private fun getCurrentIsoDateString(): String =
        ISO8601Utils.format(Date())

    companion object {
        private const val APP_ONBOARDING_PREFERENCES_KEY =
            "app_onboarding_preferences_key"
        // Public so that callers can compare any getter's result with it to tell whether the key
        // holds a value.
        const val DEFAULT_VALUE = ""
        const val FF_PUSH_AND_EMAIL_COMPLETED =
            "ff_push_and_email_completed"
        const val FF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED =
            "ff_onboarding_terms_and_conditions_accepted"
        const val FF_ONBOARDING_COMPLETED = "ff_onboarding_completed"
        const val FF_ONBOARDING_COMPLETED_APP_VERSION =
            "ff_onboarding_completed_app_version"
        const val FF_ONBOARDING_LAST_KNOWN_USER_ID =
            "ff_onboarding_last_known_user_id"

        const val FF_CONSENT_JURISDICTION_CODE =
            "ff_consent_jurisdiction_code"

        const val FF_CONSENT_IABUSPRIVACY_STRING =
            "ff_consent_IABUSPrivacy_String"

        const val FF_CONSENT_IABTCF_TCSTRING =
            "ff_consent_IABTCF_TCString"

        const val FF_CONSENT_IABTCF_GDPRAPPLIES =
            "ff_consent_IABTCF_gdprApplies"

        const val FF_CONSENT_PRIVACY_PURPOSES_LAST_REVIEWED =
            "ff_consent_privacy_purposes_last_reviewed"

        // Key for the set of purpose ids only; each purpose's boolean is stored under the bare id,
        // with no prefix, in the same file.
        const val FF_CONSENT_PURPOSES = "ff_consent_purposes"

        const val FF_ONBOARDING_CONSENT_QUEBEC_COMPLETED =
            "ff_onboarding_consent_quebec_completed"


    }
}
