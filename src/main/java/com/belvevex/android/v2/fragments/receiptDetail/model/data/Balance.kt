/*
 * Gson-mapped, Serializable balance nested in a Receipt; the amounts and update time stay as raw
 * strings, and missing keys fall back to defaults.
 */
package com.belvevex.android.v2.fragments.receiptDetail.model.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Balance(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("snap")
    val snap: String = "",
    @SerializedName("non_snap")
    val nonSnap: String = "",
    @SerializedName("updated")
    val updated: String = ""
) : Serializable
