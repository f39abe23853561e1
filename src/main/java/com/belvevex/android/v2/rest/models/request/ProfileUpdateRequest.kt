/*
 * Request body that updates a user's name, email, pronoun, gender, birthdate and role.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

/**
 * Gender defaults to the pronouns argument, so leaving it out sends the same value under both
 * keys. The role defaults to shopper.
 */
class ProfileUpdateRequest(
  @SerializedName("firstname") val firstName: String,
  @SerializedName("lastname") val lastName: String,
  @SerializedName("email") val email: String,
  @SerializedName("pronoun") val pronouns: String? = null,
  @SerializedName("gender") val gender: String? = pronouns,
  @SerializedName("birthdate") val birthday: String? = null,
  @SerializedName("roleType") val roleType: String = "shopper"
)
