/*
 * Generic response envelope that holds a status, an optional message and error, and a payload of
 * type T.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

data class BaseResponseV2<T>(
  @SerializedName("status")
  val status: String,
  @SerializedName("data")
  val data: T,
  @SerializedName("message")
  val message: String?,
  @SerializedName("error")
  val error: String?
)
