/*
 * Holds a server reply that Gson fills from the JSON "error" and "success" keys; callers read it
 * only through errorMessage and data.
 */
package com.belvevex.android.v3.rest.models

import com.google.gson.annotations.SerializedName

class ApiResponse<T> {
    @SerializedName("error")
    protected var error: String? = null
        private set

    @SerializedName("success")
    protected var success: T? = null
        private set

    /**
     * Null when the reply carried no "error" key.
     */
    val errorMessage: String? get() = error

    val data: T? get() = success

}
