/*
 * Top-level user preferences response that wraps the preferences tree with the owner's id,
 * creation and update timestamps kept as strings, and a version counter.
 */
package com.belvevex.android.data.model.response.v2.userpreferences

import com.google.gson.annotations.SerializedName

data class UserPreferencesResponse (
    @SerializedName("_id") val id: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("preferences") val preferences: Preferences,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("__v") val version: Int,
    @SerializedName("id") val idAlias: String
)
