/*
 * Wraps a Retrofit ApiResponse call in LiveData of DataLoadState. execute first checks
 * connectivity, then obtains an access token for the request URL, then enqueues the call with this
 * object as its callback. onResponse and onFailure turn the outcome into SUCCESS or ERROR states,
 * and asLiveData exposes them.
 */
package com.belvevex.android.v3.rest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvevex.android.v3.authentication.AccessTokenCallback
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.belvevex.android.v3.rest.models.ApiResponse

import java.net.UnknownHostException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiSafeRequestTask<T>(val call: Call<ApiResponse<T>>) : Callback<ApiResponse<T>> {

    /**
     * Updated only through postValue, so writes can come from any thread. Values posted before the
     * main thread runs can be merged, keeping only the last.
     */
    private val result = MutableLiveData<DataLoadState<T>>()

    fun execute(): ApiSafeRequestTask<T> {
        if (AuthenticationProvider.getAuthenticationExecutor().isNetworkAvailable()) {
            AuthenticationProvider.getAuthenticationExecutor().getAccessToken(call.request().url.toString(), object : AccessTokenCallback {
                override fun onAuthorized(accessToken: String) {
                    result.postValue(DataLoadState(Status.LOADING))
                    call.enqueue(this@ApiSafeRequestTask)
                }

                // Logs out without posting any state, so observers keep the last value they saw.
                override fun onUnauthorized() {
                    AuthenticationProvider.getAuthenticationExecutor().logout()
                }

            })
        } else {
            result.postValue(DataLoadState(Status.ERROR, errorType = ErrorType.NO_NETWORK, errorMessage = "No network connection"))
        }
        return this
    }

    fun asLiveData(): LiveData<DataLoadState<T>> = result

    override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {

        val responseBody = response.body()

        // An HTTP success counts only when the body carries no non-empty errorMessage. A null body
        // also passes and yields SUCCESS with null data.
        if (response.isSuccessful
                && (responseBody?.errorMessage == null || responseBody.errorMessage!!.isEmpty())) {
            result.postValue(DataLoadState(Status.SUCCESS, data = response.body()?.data))
        } else {
            result.postValue(DataLoadState(Status.ERROR, errorType = ErrorType.OTHER, errorMessage = responseBody?.errorMessage
                    ?: ""))
        }
    }

    override fun onFailure(call: Call<ApiResponse<T>>, t: Throwable) {

        // A host-lookup failure is reported as NO_NETWORK; every other throwable becomes OTHER.
        if (t is UnknownHostException) {
            result.postValue(DataLoadState(Status.ERROR, errorType = ErrorType.NO_NETWORK, errorMessage = t.localizedMessage ?: ""))
        } else {
            result.postValue(DataLoadState(Status.ERROR, errorType = ErrorType.OTHER, errorMessage = t.localizedMessage ?: ""))
        }
    }
}
