/*
 * Gson model for the signed-in user's profile, read from the service's JSON field names. The six
 * constructor values are readable by anyone but can only be changed through the chained setters,
 * each of which returns the same instance so calls can be strung together. The Facebook and Google
 * ids are only readable. Birthday and pronoun start as null and are set only through their
 * setters. The auth token is a public mutable property.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

class UserData(
    email: String?,
    firstName: String?,
    id: String?,
    identityProviderId: String?,
    lastName: String?,
    referralCode: String?
) {
    @SerializedName("email")
    var email: String? = email
        private set

    @SerializedName("firstname")
    var firstName: String? = firstName
        private set

    @SerializedName("id")
    var id: String? = id
        private set

    @SerializedName("identity_provider_id")
    var identityProviderId: String? = identityProviderId
        private set

    @SerializedName("lastname")
    var lastName: String? = lastName
        private set

    @SerializedName("referral_code")
    var referralCode: String? = referralCode
        private set

    /**
     * The older app-account token; null once the shopper has moved to Auth0.
     */
    @SerializedName("auth_token")
    var authToken: String? = null

    @SerializedName("facebook_id")
    private var facebookId: String? = null

    @SerializedName("google_id")
    private var googleId: String? = null

    @SerializedName("birthday")
    private var birthday: String? = null

    @SerializedName("pronoun")
    private var pronoun: String? = null

    fun getFacebookId(): String? = facebookId

    fun getGoogleId(): String? = googleId

    fun getBirthday(): String? = birthday

    fun getPronoun(): String? = pronoun

    /**
     * Each setter updates the field and returns this same object, so several setters can be
     * chained on one instance.
     */
    fun setBirthday(birthday: String?): UserData {
        this.birthday = birthday
        return this
    }

    fun setPronoun(pronoun: String?): UserData {
        this.pronoun = pronoun
        return this
    }

    fun setFirstName(firstName: String?): UserData {
        this.firstName = firstName
        return this
    }

    fun setLastName(lastName: String?): UserData {
        this.lastName = lastName
        return this
    }

    fun setEmail(email: String?): UserData {
        this.email = email
        return this
    }

    fun setId(id: String?): UserData {
        this.id = id
        return this
    }

    fun setIdentityProviderId(identityProviderId: String?): UserData {
        this.identityProviderId = identityProviderId
        return this
    }

    fun setReferralCode(referralCode: String?): UserData {
        this.referralCode = referralCode
        return this
    }
}
