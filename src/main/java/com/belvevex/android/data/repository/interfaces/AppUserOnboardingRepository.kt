package com.belvevex.android.data.repository.interfaces

interface AppUserOnboardingRepository {

    /**
     * Consent values
     */
    var FF_CONSENT_IABTCF_TCSTRING: String
    var FF_CONSENT_IABTCF_GDPRAPPLIES: String
    var FF_CONSENT_IABUSPRIVACY_STRING: String
    /**
     * Takes no argument, so the stored value is chosen by the implementation, not the caller.
     */
    fun setFF_CONSENT_PRIVACY_PURPOSES_LAST_REVIEWED()
    val FF_CONSENT_PRIVACY_PURPOSES_LAST_REVIEWED: String
    /**
     * Nullable, unlike the string consent values above, so readers must handle null.
     */
    var FF_CONSENT_PURPOSES: Map<String, Boolean>?
    var FF_CONSENT_JURISDICTION_CODE: String?

    /**
     * Last user who completed onboarding
     */
    fun setFF_ONBOARDING_LAST_KNOWN_USER_ID()
    val FF_ONBOARDING_LAST_KNOWN_USER_ID: String?

    /**
     * Terms and conditions
     */
    fun setFF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED()
    val FF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED: String


    /**
     * Main process
     */
    fun setFF_ONBOARDING_COMPLETED()
    /**
     * The completion flags are exposed as String rather than Boolean, so checks compare stored
     * text.
     */
    val FF_ONBOARDING_COMPLETED: String
    fun clearFF_ONBOARDING_COMPLETED()

    /**
     * Save a flag that Consent Quebec screen is completed
     */
    fun setFF_ONBOARDING_CONSENT_QUEBEC_COMPLETED()
    fun clearFF_ONBOARDING_CONSENT_QUEBEC_COMPLETED()
    val FF_ONBOARDING_CONSENT_QUEBEC_COMPLETED: String

    /**
     * Marketing opt-in completion flag
     */
    fun setFF_PUSH_AND_EMAIL_COMPLETED()
    val FF_PUSH_AND_EMAIL_COMPLETED: String

    fun clearOnboardingPreferences()

    /**
     * App version at which onboarding was completed
     */
    fun setFF_ONBOARDING_COMPLETED_APP_VERSION()
    /**
     * Read through a getter function rather than a property, unlike the other flags.
     */
    fun getFF_ONBOARDING_COMPLETED_APP_VERSION(): String
}
