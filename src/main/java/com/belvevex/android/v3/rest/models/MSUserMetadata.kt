/*
 * Nested user_metadata object, whose one non-null field holds the preferred language.
 */
package com.belvevex.android.v3.rest.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MSUserMetadata(
        @Expose
        @SerializedName("preferredLanguage")
        var preferredLanguage: String
)
