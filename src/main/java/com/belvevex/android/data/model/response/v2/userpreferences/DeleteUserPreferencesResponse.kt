package com.belvevex.android.data.model.response.v2.userpreferences

import com.google.gson.annotations.SerializedName

/**
 * Reply to deleting the stored preferences: the server's confirmation text.
 */
data class DeleteUserPreferencesResponse(
    @SerializedName("message") val message: String?
)
