package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

/**
 * Gson model whose fields are reached only through the accessors below, and any of them may be
 * null.
 */
class UserData(
    @SerializedName("email")
    private var email: String?,
    @SerializedName("firstname")
    private var firstName: String?,
    @SerializedName("id")
    private var id: String?,
    @SerializedName("identity_provider_id")
    private var identityProviderId: String?,
    @SerializedName("lastname")
    private var lastName: String?,
    @SerializedName("referral_code")
    private var referralCode: String?
) {
    /**
     * Each setter returns this so calls chain, e.g.
     * data.setFirstName(a).setLastName(b).setEmail(c).
     */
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

    fun getFirstName(): String? = firstName

    fun getLastName(): String? = lastName

    fun getEmail(): String? = email

    fun getId(): String? = id

    fun getIdentityProviderId(): String? = identityProviderId

    fun getReferralCode(): String? = referralCode
}
