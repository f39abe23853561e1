// Stand-in for input-mask-android (com.redmadrobot, not served): a TextWatcher that formats the field
// with a mask such as "[0000] [0000]". Inside [ ] each character is a slot (0/9 digit, A/a letter,
// _/- letter or digit); characters outside are written between slots.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MaskedTextChangedListener(val primaryFormat: String, val field: EditText) : TextWatcher {
    private var formatting = false

    companion object {
        fun installOn(editText: EditText, primaryFormat: String): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, editText)
            editText.addTextChangedListener(listener)
            return listener
        }
    }

    fun apply(text: String): String {
        val out = StringBuilder()
        val literals = StringBuilder()
        var next = 0
        var inSlots = false
        for (c in primaryFormat) {
            when {
                c == '[' -> inSlots = true
                c == ']' -> inSlots = false
                // Braces are dropped here; the library also puts the characters inside them into
                // the extracted value.
                c == '{' || c == '}' -> {}
                inSlots -> {
                    while (next < text.length && !accepts(c, text[next])) next++
                    if (next >= text.length) return out.toString()
                    out.append(literals).append(text[next++])
                    literals.clear()
                }
                else -> literals.append(c)
            }
        }
        return out.toString()
    }

    /**
     * In the library, 9, a and - are optional slots; here they each require a character, as 0, A
     * and _ do.
     */
    private fun accepts(slot: Char, c: Char): Boolean = when (slot) {
        '0', '9' -> c.isDigit()
        'A', 'a' -> c.isLetter()
        '_', '-' -> c.isLetterOrDigit()
        else -> c == slot
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val masked = apply(s.toString())
        if (masked != s.toString()) {
            formatting = true
            s.replace(0, s.length, masked)
            formatting = false
        }
    }
}
