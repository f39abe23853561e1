/*
 * Callback interface that receives one result value of type T.
 */
package com.belvevex.android.v2.utils

interface ResultListener<in T> {
    fun onResult(result: T)
}
