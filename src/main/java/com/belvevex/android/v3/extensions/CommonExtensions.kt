/*
 * Small UI helpers: a LiveData observer that skips null values, keyboard hiding from an activity
 * or a view that swallows any failure, and a short click lockout on a view.
 */
package com.belvevex.android.v3.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<T>.nonNullObserve(owner: LifecycleOwner, observer: (t: T) -> Unit) {
    observe(owner) {
        if (it != null) {
            observer.invoke(it)
        }
    }
}

/**
 * Uses the window token of the currently focused view; with a null activity or no input method
 * service it returns early.
 */
fun Activity?.hideSoftKeyboard() {
    try {
        val inputMethodManager =
            this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        inputMethodManager.hideSoftInputFromWindow(this?.currentFocus?.windowToken, 0)
    } catch (e: Exception) {
        // Do nothing
    }
}

/**
 * Uses the view's own window token; a null view or missing service makes the calls no-ops.
 */
fun View?.hideSoftKeyboard() {
    try {
        val inputMethodManager = this?.context?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(this?.windowToken, 0)
    } catch (e: Exception) {
        // Do nothing
    }
}

/**
 * Disables the view for 500 ms, so a second tap inside that window reaches no click handler; the
 * view re-enables itself afterwards.
 */
fun View.disableDoubleClick() {
    isEnabled = false
    postDelayed({ isEnabled = true }, 500)
}
