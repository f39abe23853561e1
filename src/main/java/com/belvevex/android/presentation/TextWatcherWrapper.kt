/*
 * Adapts a string callback to Android's TextWatcher by passing the whole current text on every
 * change and ignoring the before and after hooks.
 */
package com.belvevex.android.presentation

import android.text.Editable
import android.text.TextWatcher

class TextWatcherWrapper(
    private val textChangedListener: (String) -> Unit
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence reaches the listener as the string "null".
        textChangedListener(s.toString())
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
