/*
 * Runs one Retrofit call whose body is an ApiResponse and reports its progress as DataLoadState
 * values on a LiveData. execute posts LOADING and enqueues the call with this object as the
 * callback. onResponse or onFailure then posts SUCCESS with the body's data, or ERROR with a type
 * and a message.
 */
package com.belvevex.android.v3.rest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvevex.android.v3.rest.models.ApiResponse

import java.net.UnknownHostException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiRequestTask<T>(val call: Call<ApiResponse<T>>) : Callback<ApiResponse<T>> {

    private val result = MutableLiveData<DataLoadState<T?>>()

    fun execute(): ApiRequestTask<T> {
        result.postValue(DataLoadState(Status.LOADING))
        call.enqueue(this)
        return this
    }

    fun asLiveData(): LiveData<DataLoadState<T?>>{
        return result
    }

    override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {
        val networkResponse = response.body()
        // An HTTP success whose body carries a non-empty errorMessage still counts as ERROR, while
        // a success with a null body becomes SUCCESS with null data.
        if (!response.isSuccessful || !networkResponse?.errorMessage.isNullOrEmpty()) {
            result.postValue(DataLoadState(Status.ERROR, null, ErrorType.OTHER, networkResponse?.errorMessage ?: ""))
        } else {
            result.postValue(DataLoadState(Status.SUCCESS, response.body()?.data))
        }
    }

    override fun onFailure(call: Call<ApiResponse<T>>, t: Throwable) {
        when(t){
            is UnknownHostException -> {
                result.postValue(DataLoadState(Status.ERROR, null, ErrorType.NO_NETWORK, t.localizedMessage ?: ""))
            }
            else -> {
                result.postValue(DataLoadState(Status.ERROR, null, ErrorType.OTHER, t.localizedMessage ?: ""))
            }
        }

    }
}
