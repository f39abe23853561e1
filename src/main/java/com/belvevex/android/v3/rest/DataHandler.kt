package com.belvevex.android.v3.rest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Runs one kind of request and turns its states into progress, error and no-network events that
 * a view model can merge. Subclasses say how to start the request and what to do with its result.
 */
abstract class DataHandler<T> {

    private val progress = MutableLiveData<Boolean>()
    private val error = MutableLiveData<String>()
    private val noNetwork = MutableLiveData<DataHandler<*>>()

    private var requestLiveData: LiveData<DataLoadState<T>>? = null
    private var running = false

    private val observer = Observer<DataLoadState<T>> { state ->
        when (state.status) {
            Status.LOADING -> progress.value = true
            Status.SUCCESS -> {
                finish()
                onSuccess(state.data)
            }
            Status.ERROR -> {
                finish()
                val message = state.errorMessage ?: ""
                if (state.errorType == ErrorType.NO_NETWORK) {
                    noNetwork.value = this
                } else {
                    error.value = message
                }
                onError(state.errorType, message)
            }
        }
    }

    val progressLiveData: LiveData<Boolean>
        get() = progress
    val errorLiveData: LiveData<String>
        get() = error
    val noNetworkLiveData: LiveData<DataHandler<*>>
        get() = noNetwork

    /**
     * The request to run, or null when there is nothing to request yet.
     */
    abstract fun getRequestLiveData(): LiveData<DataLoadState<T>>?

    abstract fun onSuccess(data: T?)

    abstract fun onError(errorType: ErrorType?, message: String)

    fun inProgress(): Boolean = running

    /**
     * Starts the request and follows it until it succeeds or fails.
     */
    fun executeRequest() {
        finish()
        val liveData = getRequestLiveData() ?: return
        running = true
        requestLiveData = liveData
        liveData.observeForever(observer)
    }

    fun retry() {
        executeRequest()
    }

    private fun finish() {
        requestLiveData?.removeObserver(observer)
        requestLiveData = null
        running = false
        progress.value = false
    }
}
