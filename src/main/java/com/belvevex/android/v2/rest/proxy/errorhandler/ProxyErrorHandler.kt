/*
 * Defines an asynchronous contract: handle reports through a Callback a Result that carries either
 * proxy data or an exception.
 */
package com.belvevex.android.v2.rest.proxy.errorhandler

import com.belvevex.android.v2.rest.proxy.ProxyData

interface ProxyErrorHandler {

    abstract class Callback {
        abstract fun onResult(result: Result)
    }

    fun handle(callback: Callback)

    /**
     * The fields can be set only inside Result, so each Result made by success or error has
     * exactly one non-null field.
     */
    class Result {

        companion object {
            @JvmStatic
            fun success(proxyData: ProxyData): Result {
                val result = Result()
                result.proxyData = proxyData
                return result
            }

            @JvmStatic
            fun error(error: Exception): Result {
                val result = Result()
                result.error = error
                return result
            }
        }

        var proxyData: ProxyData? = null
            private set
        var error: Exception? = null
            private set
    }

}
