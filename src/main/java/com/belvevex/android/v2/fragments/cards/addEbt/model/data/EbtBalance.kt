/*
 * Balance and update values held as the raw strings found under the snap, non_snap and updated
 * keys. The type is Serializable so it can travel inside the response.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EbtBalance constructor(
    @field:SerializedName("snap")
    @field:Expose
    val snap: String = "",
    @field:SerializedName("non_snap")
    @field:Expose
    val nonSnap: String = "",
    @field:SerializedName("updated")
    @field:Expose
    val updated: String = ""
) : Serializable
