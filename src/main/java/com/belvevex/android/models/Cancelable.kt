/*
 * Contract for any object whose ongoing work can be stopped through cancel().
 */
package com.belvevex.android.models

interface Cancelable {
    fun cancel()
}
