/*
 * Card details filled by Gson. Each field maps to the JSON key in its annotation and defaults to
 * an empty string when that key is absent.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Card constructor(
    @field:SerializedName("created")
    @field:Expose
    val created: String = "",
    @field:SerializedName("last_4")
    @field:Expose
    val last4: String = "",
    @field:SerializedName("token")
    @field:Expose
    val token: String = "",
) : Serializable
