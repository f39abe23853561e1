/*
 * Gson model of a department that maps the JSON keys _id, code, lang and name onto private
 * nullable fields.
 */
package com.belvevex.android.v2.rest.models

import com.google.gson.annotations.SerializedName

data class Department(

    @SerializedName("_id")
    private val id: String? = null,

    @SerializedName("code")
    private val code: String? = null,

    @SerializedName("lang")
    private val lang: String? = null,

    @SerializedName("name")
    private val name: String? = null
)
