/*
 * With no SerializedName annotations, Gson matches these properties by their own names, and any of
 * them may be null.
 */
package com.belvevex.android.data.model.response.v2

data class FailResponseBodyData(
        val invalid: Invalid?,
        val missing: Missing?,
        val unknown: Unknown?)
